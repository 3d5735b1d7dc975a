/*
 * Holds the preview and video sizes the recorder uses; they start at the large-screen values until
 * init fits them to the screen.
 */
package com.tencent.mobileqq.shortvideo.common;

import android.content.Context;
import android.util.DisplayMetrics;

import com.tencent.common.app.AppInterface;

/** The short video's sizes in use: the camera preview and the recorded video, and the tallest video the encoder takes. */
public class GloableValue
{
  public static final int MAX_VIDEO_HEIGHT = 1280;
  public static int previewWidth = 1280;
  public static int previewHeight = 720;
  public static int videoWidth = 960;
  public static int videoHeight = 540;

  /** Sizes for the screen: the preview as large as its short side allows (720 or 540 lines), the video at 3/4 of it. */
  public static void init(AppInterface app, Context context)
  {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // Example: a 1080x1920 screen gives preview 1280x720 and video 960x540; a 480x800 screen gives
    // preview 960x540 and video 720x405.
    boolean large = Math.min(metrics.widthPixels, metrics.heightPixels) >= 720;
    previewWidth = large ? 1280 : 960;
    previewHeight = large ? 720 : 540;
    // Integer arithmetic rounds down.
    videoWidth = previewWidth * 3 / 4;
    videoHeight = previewHeight * 3 / 4;
  }
}
