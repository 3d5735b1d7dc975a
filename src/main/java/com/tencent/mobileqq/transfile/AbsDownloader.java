package com.tencent.mobileqq.transfile;

import com.tencent.image.URLDrawable;

import java.io.File;

/** The files that URL downloads were kept in. */
public class AbsDownloader
{
  /** The downloader that serves a URL protocol of the app's own, or null for file and http(s). */
  public static AbsDownloader forProtocol(String protocol)
  {
    if ("redtouchpicdownloadprotoc".equals(protocol)) {
      return new com.tencent.mobileqq.redtouch.RedTouchPicDownloader(com.tencent.common.app.BaseApplicationImpl.sApplication);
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

  /** The local copy of url when it was downloaded already, else null. */
  public static String getFilePath(String url)
  {
    if (url == null) {
      return null;
    }
    File file = URLDrawable.diskCacheFile(url);
    return file.exists() ? file.getPath() : null;
  }
}
