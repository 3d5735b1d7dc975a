package com.qq.im.invite;

/** A QQ friend of the bound QQ account who is not on the app yet. */
public class QIMInviteManager$IntimateFriend
{
  public long uin;
  public String nickname;
  public String remark;
}
