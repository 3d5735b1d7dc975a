/*
 * saveBitmap writes a JPEG at quality 90, overwriting any existing file, and closes the stream in
 * finally even when compress throws. If the folder still does not exist, opening the stream throws
 * instead.
 */
package com.tencent.mobileqq.filemanager.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** File helpers of the file manager. */
public class FileUtil
{
  /** Writes the bitmap as a JPEG to path (its folder made when missing). */
  public static void saveBitmap(Bitmap bitmap, String path) throws IOException
  {
    File file = new File(path);
    File dir = file.getParentFile();
    if ((dir != null) && (!dir.exists())) {
      dir.mkdirs();
    }
    FileOutputStream out = new FileOutputStream(file);
    try
    {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
      out.flush();
    }
    finally
    {
      out.close();
    }
  }
}
