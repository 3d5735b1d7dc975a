/*
 * A plain holder; groupId and remark stay 0 and null unless set.
 */
package com.qq.im.capture.friend.data;

/** One friend to add back: uin, the friend group and an optional remark. */
public class AddFriendInfo
{
  public long uin;
  public long groupId;
  public String remark;

  public AddFriendInfo(long uin)
  {
    this.uin = uin;
  }
}
