/*
 * Decodes images in two passes: first only the bounds, then the pixels. The second pass uses a
 * power-of-two sample size from sampleSize, so the result is no smaller than width x height.
 */
package com.tencent.mobileqq.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes bitmaps sampled down to about the size asked for. */
public class BitmapManager
{
  public static Bitmap decodeResource(Resources res, int resId, int width, int height)
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(res, resId, options);
    // A non-positive width or height gives 1, the full size.
    options.inSampleSize = sampleSize(options, width, height);
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeResource(res, resId, options);
  }

  public static Bitmap decodeFile(String path, int width, int height)
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    options.inSampleSize = sampleSize(options, width, height);
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(path, options);
  }

  private static int sampleSize(BitmapFactory.Options options, int width, int height)
  {
    int size = 1;
    // Example, a 1000x800 image for 200x200: 2 fits (500x400), 4 fits (250x200), 8 would give
    // 125x100, so 4 is used and the bitmap is 250x200.
    while (width > 0 && height > 0 && options.outWidth / (size * 2) >= width && options.outHeight / (size * 2) >= height)
      size *= 2;
    return size;
  }
}
