/*
 * Plain holder of the two sequence numbers carried with a resent picture; both start at 0.
 */
package com.tencent.mobileqq.pic;

/** The sequence numbers a resent picture keeps. */
public class PicUploadInfo$RetryInfo
{
  public long msgSeq;
  public long shMsgSeq;
}
