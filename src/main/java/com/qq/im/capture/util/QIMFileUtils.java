package com.qq.im.capture.util;

import com.tencent.mobileqq.app.AppConstants;

import java.io.File;

/**
 * The app's own files.
 */
public class QIMFileUtils
{
  /** The root folder of the app's files on storage. */
  public static File getRootDir()
  {
    return new File(AppConstants.STORAGE_ROOT);
  }
}
