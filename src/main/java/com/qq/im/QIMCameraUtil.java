/*
 * isDeviceSupported is true only on API 18 or later with at least one camera, and the version is
 * checked first.
 */
package com.qq.im;

import android.hardware.Camera;
import android.os.Build;

/** Device checks for the app's camera. */
public class QIMCameraUtil
{
  /**
   * The camera records through MediaCodec's surface input (API 18) and needs at least one camera.
   */
  public static boolean isDeviceSupported()
  {
    return Build.VERSION.SDK_INT >= 18 && Camera.getNumberOfCameras() > 0;
  }
}
