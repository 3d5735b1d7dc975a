package com.tencent.mobileqq.app;

/** Told of the unread count of the message tab: recount it (force or unknown count) or show it. */
public interface MsgTabUnreadListener
{
  void onUnreadUpdated(boolean updateAllUnreadMsgForce, int unread);

  void onUnreadCountChanged(int unread);
}
