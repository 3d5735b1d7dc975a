/*
 * Singleton that gives sizes, bit rate, quality and duration for a level argument. init reads the
 * device class once, and after that a low-end device is answered as level 1 whatever level is
 * asked. Before init, lowEnd is false, so the asked level is used as given.
 */
package com.tencent.mobileqq.richmedia.capture.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.tencent.mobileqq.activity.richmedia.Size;
import com.tencent.mobileqq.activity.richmedia.view.GLVideoClipUtil;

/**
 * The short-video parameters of the capture screens, by camera: 1 the front one (smaller sizes),
 * 2 the back one; a low-end device takes the front camera's. Sizes are the camera's (landscape,
 * width the long side); durations in seconds, bit rates in kbit/s.
 */
public class SVParamManager
{
  private static final SVParamManager INSTANCE = new SVParamManager();
  private boolean lowEnd;

  public static SVParamManager getInstance()
  {
    return INSTANCE;
  }

  public void init()
  {
    this.lowEnd = GLVideoClipUtil.isLowEndDevice();
  }

  private int level(int level)
  {
    // Any level other than 1 falls to the larger values, so 2 and unknown levels alike get them.
    return this.lowEnd ? 1 : level;
  }

  public Size getVideoSize(int level)
  {
    // E.g. a low-end device asked for level 2 still gets 640x360; other devices get 960x540.
    return level(level) == 1 ? new Size(640, 360) : new Size(960, 540);
  }

  public Size getPhotoSize(int level)
  {
    return level(level) == 1 ? new Size(1280, 720) : new Size(1920, 1080);
  }

  /** The preview size that fits the screen: 1280x720 on screens of 720 pixels wide or more, else 960x540. */
  public Size getPreviewSize(Activity activity)
  {
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    // The short side decides, so orientation does not matter: a 1080x1920 screen gets 1280x720,
    // and a 480x854 one gets 960x540.
    return Math.min(metrics.widthPixels, metrics.heightPixels) >= 720 ? new Size(1280, 720) : new Size(960, 540);
  }

  /** The screen's size, width the short side. */
  public Size getScreenSize(Activity activity)
  {
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    return new Size(Math.min(metrics.widthPixels, metrics.heightPixels), Math.max(metrics.widthPixels, metrics.heightPixels));
  }

  public int getVideoBitrate(int level)
  {
    return level(level) == 1 ? 800 : 1200;
  }

  /** The encoder's quality, 1 (low) to 3 (high). */
  public int getVideoQuality(int level)
  {
    return level(level) == 1 ? 1 : 2;
  }

  public int getMaxDuration(int level)
  {
    // The same for every level and device class.
    return 10;
  }
}
