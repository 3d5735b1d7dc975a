/*
 * Returns the default friend request text, which is the prefix followed by the current nickname,
 * or an empty text when no app is given.
 */
package com.tencent.mobileqq.activity;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;

/** The friend request screen; its default verify message introduces the account ("我是" and its nick). */
public class AddFriendVerifyActivity
  extends BaseActivity
{
  public static String getDefaultVerifyMessage(boolean troop, QQAppInterface app)
  {
    return app == null ? "" : "我是" + app.getCurrentNickname();
  }
}
