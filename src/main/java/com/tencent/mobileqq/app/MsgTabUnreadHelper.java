package com.tencent.mobileqq.app;

import java.util.ArrayList;
import java.util.List;

/** The message tab's unread count of the account; its listeners hear each change. */
public class MsgTabUnreadHelper
{
  private final List<MsgTabUnreadListener> listeners = new ArrayList<MsgTabUnreadListener>();
  private int unreadCount;

  public synchronized void addListener(MsgTabUnreadListener listener)
  {
    if (!this.listeners.contains(listener)) {
      this.listeners.add(listener);
    }
  }

  public synchronized void removeListener(MsgTabUnreadListener listener)
  {
    this.listeners.remove(listener);
  }

  public synchronized int getUnreadCount()
  {
    return this.unreadCount;
  }

  public void setUnreadCount(int count)
  {
    List<MsgTabUnreadListener> list;
    synchronized (this)
    {
      if (this.unreadCount == count) {
        return;
      }
      this.unreadCount = count;
      list = new ArrayList<MsgTabUnreadListener>(this.listeners);
    }
    for (MsgTabUnreadListener l : list) {
      l.onUnreadCountChanged(count);
    }
  }
}
