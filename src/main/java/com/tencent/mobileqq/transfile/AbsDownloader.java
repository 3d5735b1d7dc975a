/*
 * Maps custom URL protocols to their downloaders and finds a URL's picture on the device. The base
 * downloadImage and decodeFile return null. getFile resolves file: URLs to their path and other
 * URLs to URLDrawable's disk cache file; hasFile and getFilePath are built on getFile.
 */
package com.tencent.mobileqq.transfile;

import android.net.Uri;

import com.tencent.image.URLDrawable;

import java.io.File;

/** The files that URL downloads were kept in. */
public class AbsDownloader
{
  /** The downloader that serves a URL protocol of the app's own, or null for file and http(s). */
  public static AbsDownloader forProtocol(String protocol)
  {
    // Protocol names are matched exactly and case-sensitively. Any other protocol, including null,
    // gives null.
    if ("redtouchpicdownloadprotoc".equals(protocol)) {
      return new com.tencent.mobileqq.redtouch.RedTouchPicDownloader(com.tencent.common.app.BaseApplicationImpl.sApplication);
    }
    if ("doodlemsg".equals(protocol)) {
      return new com.tencent.mobileqq.activity.aio.doodle.DoodleDrawableDownloader();
    }
    return null;
  }

  /** The local file of the image the params ask for, or null when it cannot be had. */
  public File downloadImage(java.io.OutputStream outputStream, com.tencent.image.DownloadParams params, com.tencent.image.URLDrawableHandler handler)
  {
    return null;
  }

  /** The bitmap (or other drawable content) decoded from the downloaded file. */
  public Object decodeFile(File file, com.tencent.image.DownloadParams params, com.tencent.image.URLDrawableHandler handler)
  {
    return null;
  }

  /** The picture of url on the device: the file a file: URL names, else its downloaded copy; null when neither is there. */
  public static File getFile(String url)
  {
    if (url == null) {
      return null;
    }
    File file = url.startsWith("file:") ? new File(Uri.parse(url).getPath()) : URLDrawable.diskCacheFile(url);
    return file.exists() ? file : null;
  }

  public static boolean hasFile(String url)
  {
    return getFile(url) != null;
  }

  /** The path of getFile(url), or null. */
  public static String getFilePath(String url)
  {
    File file = getFile(url);
    return file == null ? null : file.getPath();
  }
}
