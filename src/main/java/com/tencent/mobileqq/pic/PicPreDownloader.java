/*
 * Warms the picture cache for a received message. It builds the picture's URL, checks the
 * downloader's cache for a file and starts a drawable download only when none is found.
 */
package com.tencent.mobileqq.pic;

import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.data.MessageForPic;
import com.tencent.mobileqq.transfile.AbsDownloader;
import com.tencent.mobileqq.transfile.URLDrawableHelper;

import java.net.URL;

/** Loads the pictures of received messages ahead, before they are opened. */
public class PicPreDownloader
{
  /** Starts loading pic's picture into the cache unless it is there already (priority unused here). */
  public void preDownload(MessageForPic pic, int priority)
  {
    URL url = URLDrawableHelper.getPicURL(pic, 65537, null);
    // A null path means no cached file, so a picture already cached is never fetched again.
    if (AbsDownloader.getFilePath(url.toString()) == null) {
      URLDrawable.getDrawable(url, null).startDownload();
    }
  }
}
