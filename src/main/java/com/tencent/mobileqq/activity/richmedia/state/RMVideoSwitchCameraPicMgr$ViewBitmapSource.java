/*
 * The screen implements this; RMVideoSwitchCameraPicMgr treats a null result as no picture.
 */
package com.tencent.mobileqq.activity.richmedia.state;

import android.graphics.Bitmap;

/** Gives the picture shown while the camera switches: the current view at the asked size. */
public interface RMVideoSwitchCameraPicMgr$ViewBitmapSource
{
  Bitmap getViewBitmap(int width, int height);
}
