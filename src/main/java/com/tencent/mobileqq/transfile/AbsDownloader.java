package com.tencent.mobileqq.transfile;

import com.tencent.image.URLDrawable;

import java.io.File;

/** The files that URL downloads were kept in. */
public class AbsDownloader
{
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
