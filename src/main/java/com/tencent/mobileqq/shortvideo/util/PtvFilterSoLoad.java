package com.tencent.mobileqq.shortvideo.util;

import com.tencent.qphone.base.util.QLog;

/**
 * The native library of the capture face effects (libqq_ptv_filter). It is not in this build, so
 * loading fails and the capture screens run without face effects, as the code does where the
 * library has not been downloaded.
 */
public class PtvFilterSoLoad
{
  private static final String TAG = "PtvFilterSoLoad";
  private static volatile boolean soLoaded;
  private static volatile boolean tried;

  public static synchronized boolean loadFilterSo()
  {
    if (!tried)
    {
      tried = true;
      try
      {
        System.loadLibrary("qq_ptv_filter");
        soLoaded = true;
      }
      catch (UnsatisfiedLinkError e)
      {
        QLog.w(TAG, 1, "no face effects: " + e.getMessage());
      }
    }
    return soLoaded;
  }

  public static boolean isSoLoaded()
  {
    return soLoaded;
  }
}
