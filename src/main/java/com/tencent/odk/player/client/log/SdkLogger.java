/*
 * Sends every log line through one method that prefers the app's callback over the system log.
 * Debug lines are dropped unless StatConfig reports debug as enabled; error lines always go out.
 */
package com.tencent.odk.player.client.log;

import android.util.Log;

import com.tencent.odk.player.LogCallback;
import com.tencent.odk.player.StatConfig;

/** The stats SDK's log: to the callback set by the app, else to android.util.Log. */
public class SdkLogger
{
  private static final String TAG = "odk";
  private static volatile LogCallback callback;

  public static void setLogCallback(LogCallback logCallback)
  {
    callback = logCallback;
  }

  public static void error(String msg)
  {
    log(Log.ERROR, msg);
  }

  public static void debug(String msg)
  {
    if (StatConfig.isDebugEnable()) {
      log(Log.DEBUG, msg);
    }
  }

  private static void log(int level, String msg)
  {
    // Read into a local once, so a concurrent setLogCallback cannot swap it between the null check
    // and the call.
    LogCallback cb = callback;
    if (cb != null) {
      cb.onLog(level, msg);
    } else {
      Log.println(level, TAG, msg);
    }
  }
}
