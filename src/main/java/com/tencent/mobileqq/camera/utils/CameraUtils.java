/*
 * Only counts cameras; a device whose camera is busy or broken still passes.
 */
package com.tencent.mobileqq.camera.utils;

import android.hardware.Camera;

/** Whether the app's own camera screen can be used: the device has a camera it can open. */
public class CameraUtils
{
  public static boolean isCustomCameraSupported()
  {
    return Camera.getNumberOfCameras() > 0;
  }
}
