/*
 * Checks CAMERA through checkCallingOrSelfPermission, which also accepts a calling process in an
 * IPC; true only when it is granted.
 */
package com.qq.im;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app may use the camera (the system's camera permission). */
public class QIMCameraPermission
{
  public static boolean hasPermission(Context context)
  {
    return context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
  }
}
