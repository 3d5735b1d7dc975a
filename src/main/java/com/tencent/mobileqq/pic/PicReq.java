/*
 * One picture job: cmd and busiType are fixed at creation. The upload info is attached later by
 * bindUploadInfo, and PicBusiManager.launch does nothing until it is.
 */
package com.tencent.mobileqq.pic;

/** One picture job: its command (4 send to a chat), its business type and what it uploads. */
public class PicReq
{
  public final int cmd;
  public final int busiType;
  public PicUploadInfo upInfo;
  public Object picExtraData;

  public PicReq(int cmd, int busiType)
  {
    this.cmd = cmd;
    this.busiType = busiType;
  }

  public void bindUploadInfo(PicUploadInfo info)
  {
    this.upInfo = info;
  }
}
