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
    // Compares the user with the other object itself, so two wrappers of one user are not equal
    // unless the user's equals accepts a wrapper; hashCode is not overridden.
    return this.user.equals(paramObject);
  }
}
