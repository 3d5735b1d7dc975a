/*
 * A plain holder; getFilePath returns strFilePath as stored, null included.
 */
package com.tencent.mobileqq.filemanager.data;

/** A file known to the file manager: its local path and where it lives (cloudType 3: on this device). */
public class FileManagerEntity
{
  public String strFilePath;
  public int cloudType;

  public String getFilePath()
  {
    return this.strFilePath;
  }
}
