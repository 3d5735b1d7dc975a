/*
 * Reads and writes whole files as UTF-8 text. Both readers go through one helper that drains a
 * stream into memory and always closes it. Every failure becomes a plain fallback value, the empty
 * string or false, instead of an exception, so callers check the result rather than catch.
 */
package com.qq.im.capture.util;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.qphone.base.util.QLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's own files: the storage root, and text config files kept there or bundled in assets.
 */
public class QIMFileUtils
{
  /** The root folder of the app's files on storage. */
  public static File getRootDir()
  {
    return new File(AppConstants.STORAGE_ROOT);
  }

  /** The UTF-8 text of dir/name, or "" when it cannot be read. */
  public static String readFile(File dir, String name)
  {
    try
    {
      // A missing or unreadable file gives the empty string without logging, unlike the asset
      // reader.
      return read(new FileInputStream(new File(dir, name)));
    }
    catch (IOException e)
    {
      return "";
    }
  }

  /** The UTF-8 text of the asset name, or "" when there is none. */
  public static String readAssetFile(String name)
  {
    try
    {
      return read(BaseApplicationImpl.getContext().getAssets().open(name));
    }
    catch (IOException e)
    {
      QLog.e("QIMFileUtils", 1, "readAssetFile " + name + ": " + e);
      return "";
    }
  }

  /** Writes content (UTF-8) to dir/name, making dir first; false when it cannot be written. */
  public static boolean writeFile(File dir, String name, String content)
  {
    if (content == null)
      return false;
    // The result of mkdirs is not checked; if the folder cannot be made, opening the stream throws
    // and the method returns false.
    dir.mkdirs();
    try
    {
      OutputStream out = new FileOutputStream(new File(dir, name));
      try
      {
        out.write(content.getBytes("UTF-8"));
      }
      finally
      {
        // Closed in finally so the file handle is released even when the write fails; a failing
        // close also lands in the catch and returns false.
        out.close();
      }
      return true;
    }
    catch (IOException e)
    {
      QLog.e("QIMFileUtils", 1, "writeFile " + name + ": " + e);
      return false;
    }
  }

  private static String read(InputStream in) throws IOException
  {
    try
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int n;
      while ((n = in.read(buf)) != -1)
        out.write(buf, 0, n);
      // Bytes are collected first and decoded once at the end, so a multi-byte character split
      // across two 4096-byte reads still decodes correctly.
      return out.toString("UTF-8");
    }
    finally
    {
      in.close();
    }
  }
}
