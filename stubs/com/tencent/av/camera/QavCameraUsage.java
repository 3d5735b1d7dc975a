package com.tencent.av.camera;

import android.content.Context;

/** Stands in for the AV SDK's QavCameraUsage: whether a video call holds the camera; no call runs through the SDK here. */
public class QavCameraUsage
{
  public static boolean isCameraInUse(Context context)
  {
    return false;
  }
}
