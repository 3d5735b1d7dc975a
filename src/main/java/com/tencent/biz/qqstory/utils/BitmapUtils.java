/*
 * Scales bitmaps with a matrix and writes them to disk as JPEG at quality 90, logging any failure.
 */
package com.tencent.biz.qqstory.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmap helpers of the story screens.
 */
public class BitmapUtils
{
  /** The bitmap scaled by scale on both sides; the source is recycled when recycle is set. */
  public static Bitmap scaleBitmap(Bitmap bitmap, float scale, boolean recycle)
  {
    if (bitmap == null || scale == 1.0F) {
      return bitmap;
    }
    Matrix matrix = new Matrix();
    matrix.postScale(scale, scale);
    Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    // createBitmap can hand back the source itself, and that bitmap must not then be recycled.
    if (recycle && scaled != bitmap) {
      bitmap.recycle();
    }
    return scaled;
  }

  /** Writes the bitmap as a JPEG; false when it cannot be written. */
  public static boolean saveBitmap(Bitmap bitmap, String path)
  {
    File file = new File(path);
    if (file.getParentFile() != null) {
      // Missing parent folders are made first; the result of mkdirs is not checked, so a failure
      // shows up when the stream opens.
      file.getParentFile().mkdirs();
    }
    try
    {
      FileOutputStream out = new FileOutputStream(file);
      try
      {
        return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
      }
      finally
      {
        // Closes the file even when compress throws; an exception from close also ends in false.
        out.close();
      }
    }
    catch (Exception e)
    {
      QLog.e("BitmapUtils", 1, "saveBitmap " + path, e);
      return false;
    }
  }
}
