/*
 * Loads the face-effect native library at most once per attempt. loadFilterSo is synchronized and
 * remembers both that it tried and whether it succeeded, so repeated calls from preload, the
 * download check and the screens cost nothing. Only loadFilterSo(context, true) clears the tried
 * flag and allows a new attempt. The other entry points only read soLoaded, so the gray-image
 * paths stay null until a load has succeeded.
 */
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
  /**
   * Set only after a successful load; volatile so isSoLoaded sees it without taking the lock.
   */
  private static volatile boolean soLoaded;
  private static volatile boolean tried;

  public static boolean loadFilterSo(android.content.Context context, boolean retry)
  {
    if (retry) {
      // A retry forgets the earlier attempt, so loadLibrary runs again.
      tried = false;
    }
    return loadFilterSo();
  }

  /** Off the UI thread, so the capture screen's first frame does not wait for it. */
  public static void preloadSo()
  {
    com.tencent.mobileqq.app.ThreadManager.executeOnSubThread(new Runnable()
    {
      @Override
      public void run()
      {
        loadFilterSo();
      }
    });
  }

  /** The library is downloaded with the app's resources; until it loads, the effects stay off. */
  public static void checkSoDownload(com.tencent.mobileqq.app.QQAppInterface app, android.content.Context context)
  {
    if (!loadFilterSo()) {
      QLog.w(TAG, 1, "face-effect library not available for " + app.getAccount());
    }
  }

  /** The gray images (no eyes, no mouth) the face-off effects mask with, once the library's resources are in; null before. */
  public static String[] getFaceOffGrayImagePaths(android.content.Context context)
  {
    if (!soLoaded) {
      return null;
    }
    // The paths are built under the app's files folder without checking that the images exist.
    java.io.File dir = new java.io.File(context.getFilesDir(), "ptv_filter");
    return new String[] { new java.io.File(dir, "noeye.png").getAbsolutePath(), new java.io.File(dir, "nomouth.png").getAbsolutePath() };
  }

  public static synchronized boolean loadFilterSo()
  {
    if (!tried)
    {
      // Marked before loading, so a failed load is not tried again by later calls.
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
