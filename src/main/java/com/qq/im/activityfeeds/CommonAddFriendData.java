package com.qq.im.activityfeeds;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;

/**
 * Wrapper that compares equal by its user.
 */
public class CommonAddFriendData
{
  public int type = 1;
  public QQUserUIItem user;
  
  public CommonAddFriendData(QQUserUIItem paramQQUserUIItem)
  {
    this.user = paramQQUserUIItem;
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    // Two wrappers are equal when their users are equal; hashCode is not overridden.
    if (!(paramObject instanceof CommonAddFriendData)) {
      return false;
    }
    return this.user.equals(((CommonAddFriendData)paramObject).user);
  }
}
