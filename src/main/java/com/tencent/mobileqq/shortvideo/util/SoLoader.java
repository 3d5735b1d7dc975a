/*
 * Loads the art-filter native library on demand and remembers only success. After a failure, every
 * later call to loadSvArtFilterSO runs loadLibrary again, while after a success later calls return
 * at once; the context argument is not used.
 */
package com.tencent.mobileqq.shortvideo.util;

import android.content.Context;

import com.tencent.qphone.base.util.QLog;

/**
 * The art filter's native library (libsvartfilter). It is not in this build, so loading fails and
 * the camera runs without art filters, as the code does where the library is missing.
 */
public class SoLoader
{
  /**
   * Volatile so isLoadArtFilterSuccess sees a success without taking the lock.
   */
  private static volatile boolean artFilterLoaded;

  public static boolean isLoadArtFilterSuccess()
  {
    return artFilterLoaded;
  }

  public static synchronized boolean loadSvArtFilterSO(Context context)
  {
    if (!artFilterLoaded)
    {
      try
      {
        System.loadLibrary("svartfilter");
        artFilterLoaded = true;
      }
      catch (UnsatisfiedLinkError e)
      {
        QLog.w("SoLoader", 1, "art filter library not available: " + e.getMessage());
      }
    }
    return artFilterLoaded;
  }
}
