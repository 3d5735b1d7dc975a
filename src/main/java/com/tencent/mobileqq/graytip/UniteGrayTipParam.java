/*
 * A plain holder filled by its constructor. uniqueKey is the only field it leaves out and stays
 * null unless set afterwards; while null, UniteGrayTipUtil skips the duplicate check.
 */
package com.tencent.mobileqq.graytip;

/**
 * What a gray tip says and where it goes: the chat (frienduin, istroop), the text, its message
 * type and business id, its time; uniqueKey, when set, keeps the same tip from being added twice.
 */
public class UniteGrayTipParam
{
  public String frienduin;
  public String senderuin;
  public String content;
  public int istroop;
  public int msgType;
  public int busiId;
  public long time;
  public String uniqueKey;

  public UniteGrayTipParam(String frienduin, String senderuin, String content, int istroop, int msgType, int busiId, long time)
  {
    this.frienduin = frienduin;
    this.senderuin = senderuin;
    this.content = content;
    this.istroop = istroop;
    this.msgType = msgType;
    this.busiId = busiId;
    this.time = time;
  }
}
