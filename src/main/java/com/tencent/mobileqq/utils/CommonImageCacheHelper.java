/*
 * Reads and writes Bitmaps in BaseApplicationImpl.sImageCache. Null keys are ignored, null bitmaps
 * are not stored, and a non-Bitmap entry reads as null.
 */
package com.tencent.mobileqq.utils;

import android.graphics.Bitmap;

import com.tencent.common.app.BaseApplicationImpl;

/** Keeps bitmaps in the app's image cache under a key. */
public class CommonImageCacheHelper
{
  public static Bitmap getBitmap(String key)
  {
    if (key == null)
      return null;
    Object o = BaseApplicationImpl.sImageCache.get(key);
    return o instanceof Bitmap ? (Bitmap)o : null;
  }

  public static void putBitmap(String key, Bitmap bitmap)
  {
    if (key != null && bitmap != null)
      BaseApplicationImpl.sImageCache.put(key, bitmap);
  }
}
