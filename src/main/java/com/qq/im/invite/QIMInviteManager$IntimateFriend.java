/*
 * Plain data: the friend's number, nickname and remark, with no behaviour.
 */
package com.qq.im.invite;

/** A friend of the bound linked account who is not on the app yet. */
public class QIMInviteManager$IntimateFriend
{
  public long uin;
  public String nickname;
  public String remark;
}
