/*
 * Static helpers only: a process-wide night-mode flag that callers set and clear, and a low-end
 * check that asks ActivityManager on every call.
 */
package com.tencent.mobileqq.activity.richmedia.view;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.common.app.BaseApplicationImpl;

/** Device checks of the video capture (a device with little memory is low-end and gets no effects) and the night mode of the recording. */
public class GLVideoClipUtil
{
  /**
   * volatile so a value set on one thread is seen by every other thread that reads it.
   */
  private static volatile boolean nightMode;

  /** Night mode brightens the recorded frames in the dark. */
  public static void setNightMode(boolean on)
  {
    nightMode = on;
  }

  public static boolean isNightMode()
  {
    return nightMode;
  }

  /** A new recording starts without night mode. */
  public static void reset()
  {
    nightMode = false;
  }

  public static boolean isLowEndDevice()
  {
    ActivityManager manager = (ActivityManager)BaseApplicationImpl.getContext().getSystemService(Context.ACTIVITY_SERVICE);
    // With no ActivityManager the device counts as low-end, so effects stay off rather than
    // risking a failure.
    return (manager == null) || (manager.isLowRamDevice());
  }
}
