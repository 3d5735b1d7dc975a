/*
 * Loads native libraries under one shared status code and answers feature checks from it. It also
 * holds the fixed candidate video sizes and writes the recording limit into CodecParam.
 */
package com.tencent.mobileqq.shortvideo;

import android.content.Context;
import android.os.Build;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.shortvideo.mediadevice.CodecParam;
import com.tencent.qphone.base.util.QLog;

/**
 * The short-video environment: the native codec library (AVCodec, closed; it is not in this build,
 * so loading reports failure and the callers take their paths without it), whether a feature is
 * supported, the recording length, and the candidate video sizes.
 */
public class VideoEnvironment
{
  private static final String TAG = "VideoEnvironment";
  /** Feature of isSupported: hardware (MediaCodec) encoding. */
  public static final int FEATURE_HW_ENCODE = 2;
  /** The candidate video sizes of the dynamic resolution, pairwise. */
  public static final VideoEnvironment$SizeConfig sizeConfig = new VideoEnvironment$SizeConfig(new int[] { 640, 960, 1280 }, new int[] { 360, 540, 720 });
  /** The last load's code: 0 loaded, -1 failed, -2 not tried. */
  private static int soLoadStatus = -2;

  public static Context getContext()
  {
    return BaseApplicationImpl.getContext();
  }

  public static int loadSo(String name, Context context)
  {
    // Without retry, a failed load is not tried again.
    return loadSo(name, context, false);
  }

  /** Loads a native library of the short video; 0 when it loaded, -1 when it could not be. */
  public static synchronized int loadSo(String name, Context context, boolean retry)
  {
    // Status 0 returns at once, and so does -1 unless retry is set; -2, or -1 with retry, attempts
    // the load.
    if ((soLoadStatus == 0) || ((soLoadStatus == -1) && (!retry))) {
      return soLoadStatus;
    }
    try
    {
      // The name is given without prefix or suffix; the platform maps it to lib<name>.so.
      System.loadLibrary(name);
      soLoadStatus = 0;
    }
    catch (UnsatisfiedLinkError e)
    {
      QLog.w(TAG, 1, "no " + name + ": " + e.getMessage());
      soLoadStatus = -1;
    }
    return soLoadStatus;
  }

  public static int getShortVideoSoLoadStatus()
  {
    return soLoadStatus;
  }

  /** The loaded codec library's version, 0 while none is loaded. */
  public static int getSoVersion()
  {
    return 0;
  }

  public static boolean isSupported(int feature)
  {
    if (feature == FEATURE_HW_ENCODE) {
      // Hardware encoding depends only on API level 18, not on the library; every other feature
      // needs a successful load.
      return Build.VERSION.SDK_INT >= 18;
    }
    return soLoadStatus == 0;
  }

  /** The longest recording, in seconds. */
  public static void applyDuration(int seconds)
  {
    // Example: 10 seconds become 10000 ms.
    CodecParam.maxRecordTime = seconds * 1000;
  }
}
