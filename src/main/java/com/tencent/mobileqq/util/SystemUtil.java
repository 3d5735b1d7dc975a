/*
 * Reports whether external storage is mounted by comparing its state to MEDIA_MOUNTED.
 */
package com.tencent.mobileqq.util;

import android.os.Environment;

/**
 * Facts about the device.
 */
public class SystemUtil
{
  /** Whether external storage is mounted and writable. */
  public static boolean hasSDCard()
  {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }
}
