/*
 * The view stub stores a provider but never asks it for a bitmap.
 */
package com.tencent.mobileqq.richmedia.mediacodec.widget;

import android.graphics.Bitmap;

/** Stand-in part of VideoFilterPlayViewEx (see there): gives the picture recorded over the video. */
public interface VideoFilterPlayViewEx$BitmapProvider
{
  Bitmap getBitmap();
}
