/*
 * Plain data filled by PicUploadInfo$Builder. PicBusiManager.launch reads localPath, peerUin,
 * senderUin, uinType, extLong and extStr from it.
 */
package com.tencent.mobileqq.pic;

/** What one picture upload sends: the file, the chat it goes to and who sends it. */
public class PicUploadInfo
{
  public String localPath;
  public int busiType;
  public String peerUin;
  public int sendType;
  public String senderUin;
  public String selfUin;
  public int uinType;
  public long extLong;
  public String extStr;
  public PicUploadInfo$RetryInfo retryInfo;
}
