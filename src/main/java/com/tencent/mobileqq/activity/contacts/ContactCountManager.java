/*
 * Keeps the fans total in memory and the unread count inside FansManager; each update method
 * writes its value and then calls notifyCountChanged, which copies the listener list under the
 * lock and posts one pass over the copy to the main looper. Listeners are thus called on the UI
 * thread, after the change, whatever thread made it.
 */
package com.tencent.mobileqq.activity.contacts;

import android.os.Handler;
import android.os.Looper;

import com.qq.im.contact.FansManager;
import com.tencent.mobileqq.app.QQAppInterface;

import java.util.ArrayList;
import java.util.List;

import mqq.manager.Manager;

/**
 * Manager 225: the counts of the contacts screen, the fans total and the unread fans (the badge
 * of the contacts entry, kept by FansManager 218); its listeners hear each change on the main
 * looper.
 */
public class ContactCountManager
  implements Manager
{
  private final Handler uiHandler = new Handler(Looper.getMainLooper());
  private final List<ContactCountManager$OnDataChangedListener> listeners = new ArrayList<ContactCountManager$OnDataChangedListener>();
  private final QQAppInterface app;
  private long fansTotalCount;

  public ContactCountManager(QQAppInterface app)
  {
    this.app = app;
  }

  private FansManager fansManager()
  {
    return (FansManager)this.app.getManager(218);
  }

  public synchronized void addListener(ContactCountManager$OnDataChangedListener listener)
  {
    // A listener added twice is kept once, so it hears each change once.
    if (!this.listeners.contains(listener)) {
      this.listeners.add(listener);
    }
  }

  public synchronized void removeListener(ContactCountManager$OnDataChangedListener listener)
  {
    this.listeners.remove(listener);
  }

  public long getFansTotalCount()
  {
    return this.fansTotalCount;
  }

  public int getUnreadCount()
  {
    // The unread count is narrowed to int; values beyond int's range wrap.
    return (int)fansManager().getUnreadCount();
  }

  public void setUnreadCount(int count)
  {
    // Writes without notifying; resetUnreadCount and updateFansUnreadCount add the notification.
    fansManager().setUnreadCount(count);
  }

  public void resetUnreadCount()
  {
    setUnreadCount(0);
    notifyCountChanged();
  }

  public void updateFansTotalCount(long count)
  {
    this.fansTotalCount = count;
    notifyCountChanged();
  }

  public void updateFansUnreadCount(int count)
  {
    setUnreadCount(count);
    notifyCountChanged();
  }

  public void notifyCountChanged()
  {
    final List<ContactCountManager$OnDataChangedListener> list;
    synchronized (this)
    {
      // The copy lets listeners add or remove themselves during the pass; one removed after this
      // point still hears this change.
      list = new ArrayList<ContactCountManager$OnDataChangedListener>(this.listeners);
    }
    this.uiHandler.post(new Runnable()
    {
      public void run()
      {
        for (ContactCountManager$OnDataChangedListener l : list) {
          l.onDataChanged();
        }
      }
    });
  }

  @Override
  public void onDestroy()
  {
    synchronized (this)
    {
      // Runnables already posted still call their copied listeners.
      this.listeners.clear();
    }
  }
}
