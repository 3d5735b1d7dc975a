/*
 * Public fields only, zero or null until set, with no checks.
 */
package com.tencent.mobileqq.transfile;

/** The state of one file transfer: what is moved, how far it got. */
public class FileMsg
{
  public long uniseq;
  public String filePath;
  public long fileSize;
  public long transferedSize;
  public int status;
}
