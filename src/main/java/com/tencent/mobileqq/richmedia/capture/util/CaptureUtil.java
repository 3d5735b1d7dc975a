/*
 * Stateless helpers plus one volatile flag that capture threads can read without locking.
 */
package com.tencent.mobileqq.richmedia.capture.util;

import android.os.Build;

import com.tencent.mobileqq.activity.richmedia.view.GLVideoClipUtil;

/** Capture helpers: whether the capture screen is ready to shoot, whether the device takes beauty, and video sizes the encoders take. */
public class CaptureUtil
{
  /** Cleared when a capture screen is created, set once its first frame is shown. */
  public static volatile boolean captureReady;

  /** Beauty needs Android 4.3 (the GL ES 3 path of the filters) and a device that is not low-end. */
  public static boolean isBeautySupported()
  {
    // Both conditions must hold, and the low-end check runs only on API 18 and up.
    return (Build.VERSION.SDK_INT >= 18) && (!GLVideoClipUtil.isLowEndDevice());
  }

  /** The size rounded to a multiple of 16, which hardware encoders need. */
  public static int alignVideoSize(int size)
  {
    // Adding 15 before the integer division rounds up: e.g. 540 becomes 544 and 720 stays 720.
    return (size + 15) / 16 * 16;
  }
}
