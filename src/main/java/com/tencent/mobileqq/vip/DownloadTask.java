/*
 * Holds a source url and a destination file in final fields, read by DownloaderFactory.download.
 */
package com.tencent.mobileqq.vip;

import java.io.File;

/** One file to fetch: the url and the file it is written to. */
public class DownloadTask
{
  public final String url;
  public final File file;

  public DownloadTask(String url, File file)
  {
    this.url = url;
    this.file = file;
  }
}
