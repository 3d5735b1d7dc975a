/*
 * Object that DoodleDrawableDownloader.loadImageFile locks and waits on, reading its bitmap field
 * once the wait ends.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import android.graphics.Bitmap;

public class DoodleDrawableDownloader$DataBus
{
  public Bitmap bitmap;
  final DoodleDrawableDownloader downloader;
  
  public DoodleDrawableDownloader$DataBus(DoodleDrawableDownloader paramDoodleDrawableDownloader)
  {
    this.downloader = paramDoodleDrawableDownloader;
  }
}
