/*
 * Base for protocol downloaders that already have the image as a file. downloadImage ignores the
 * stream and returns the file from loadImageFile, and URLDrawable.load passes that file to
 * decodeFile. By default no file is reported on disk and loadImageFile returns null.
 */
package com.tencent.image;

import com.tencent.mobileqq.transfile.AbsDownloader;

import java.io.File;
import java.io.OutputStream;

/**
 * A downloader of one of the app's own URL protocols (AbsDownloader.forProtocol) that says
 * whether the image is here (hasDiskFile) and gets it in loadImageFile; decodeFile makes the image.
 */
public abstract class ProtocolDownloader$Adapter
  extends AbsDownloader
{
  public boolean hasDiskFile(DownloadParams params)
  {
    return false;
  }

  public File loadImageFile(DownloadParams params, URLDrawableHandler handler)
  {
    return null;
  }

  @Override
  public File downloadImage(OutputStream outputStream, DownloadParams params, URLDrawableHandler handler)
  {
    return loadImageFile(params, handler);
  }
}
