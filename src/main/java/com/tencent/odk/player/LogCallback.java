/*
 * The app implements this to take over SdkLogger's output in place of the system log.
 */
package com.tencent.odk.player;

/** Gets the stats SDK's log lines (level: android.util.Log's priorities). */
public interface LogCallback
{
  void onLog(int level, String msg);
}
