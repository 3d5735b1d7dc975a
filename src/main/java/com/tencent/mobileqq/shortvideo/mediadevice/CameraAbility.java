/*
 * Asks android.hardware.Camera how many cameras exist and which way each faces, on every call and
 * without caching, so each answer reflects the device at that moment.
 */
package com.tencent.mobileqq.shortvideo.mediadevice;

import android.hardware.Camera;

/** What the device's cameras allow: whether it has a front camera, and so whether the capture screens can switch cameras. */
public class CameraAbility
{
  public static boolean hasFrontCamera()
  {
    // One CameraInfo is reused for every index, since getCameraInfo overwrites all of it on each
    // call.
    Camera.CameraInfo info = new Camera.CameraInfo();
    for (int i = 0; i < Camera.getNumberOfCameras(); i++)
    {
      Camera.getCameraInfo(i, info);
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        return true;
      }
    }
    return false;
  }

  public static boolean isSupported()
  {
    return Camera.getNumberOfCameras() > 0;
  }

  /** Switching needs a front and a back camera. */
  public static boolean isSwitchSupported()
  {
    // The count is checked first, so hasFrontCamera's loop runs only when a switch is possible; a
    // device with two back cameras still gives false.
    return (Camera.getNumberOfCameras() > 1) && (hasFrontCamera());
  }
}
