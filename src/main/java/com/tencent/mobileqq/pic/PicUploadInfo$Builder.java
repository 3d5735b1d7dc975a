/*
 * Each setter writes straight into the one PicUploadInfo the builder holds. extLong and extStr
 * stay on the builder and are copied only in build(). build() returns that same instance every
 * time, so a setter called after build() changes info already handed out.
 */
package com.tencent.mobileqq.pic;

/** Builds a PicUploadInfo. */
public class PicUploadInfo$Builder
{
  private final PicUploadInfo info = new PicUploadInfo();
  public long extLong;
  public String extStr;

  public void setLocalPath(String path) { this.info.localPath = path; }

  public void setBusiType(int busiType) { this.info.busiType = busiType; }

  public void setPeerUin(String uin) { this.info.peerUin = uin; }

  public void setSendType(int sendType) { this.info.sendType = sendType; }

  public void setSenderUin(String uin) { this.info.senderUin = uin; }

  public void setSelfUin(String uin) { this.info.selfUin = uin; }

  public void setUinType(int uinType) { this.info.uinType = uinType; }

  public void setRetryInfo(PicUploadInfo$RetryInfo retryInfo) { this.info.retryInfo = retryInfo; }

  public PicUploadInfo build()
  {
    this.info.extLong = this.extLong;
    this.info.extStr = this.extStr;
    return this.info;
  }
}
