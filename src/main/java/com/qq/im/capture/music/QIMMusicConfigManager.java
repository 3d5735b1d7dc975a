/*
 * Keeps a list of config update observers with no duplicates. The list's own lock guards it, so
 * registering and removing may happen on any thread. clear empties it.
 */
package com.qq.im.capture.music;

import com.qq.im.capture.IQIMManager;

import java.util.ArrayList;

/** The capture config (QIMManager 2): the observers of its updates. */
public class QIMMusicConfigManager extends IQIMManager
{
  private final ArrayList<CaptureConfigUpdateObserver> observers = new ArrayList<CaptureConfigUpdateObserver>();

  public void registObserver(CaptureConfigUpdateObserver observer)
  {
    synchronized (this.observers)
    {
      // Registering the same observer twice keeps one entry, so a single unregister removes it.
      if (!this.observers.contains(observer)) {
        this.observers.add(observer);
      }
    }
  }

  public void unRegistObserver(CaptureConfigUpdateObserver observer)
  {
    synchronized (this.observers)
    {
      this.observers.remove(observer);
    }
  }

  public void clear()
  {
    synchronized (this.observers)
    {
      this.observers.clear();
    }
  }
}
