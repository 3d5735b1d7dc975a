/*
 * Keeps a set of listeners guarded by this object's lock. updateConfig tells all of them that the
 * address config succeeded, with no download in between. The other queries return fixed answers.
 */
package com.tencent.mobileqq.app;

import java.util.ArrayList;
import java.util.List;

import mqq.manager.Manager;

/**
 * The location config (manager 58): names of country, province and city codes, the decimal
 * form of the numbers profiles carry. No location list is downloaded in this build, so the
 * config counts as up to date and no code has a name.
 */
public class ConditionSearchManager
  implements Manager
{
  public static final int CONFIG_ADDRESS = 2;
  private final List<ConditionSearchManager$IConfigListener> listeners = new ArrayList<ConditionSearchManager$IConfigListener>();

  public ConditionSearchManager(QQAppInterface app) {}

  public static String codeToString(int code)
  {
    // Gives the decimal digits of the code, e.g. 86 becomes "86".
    return String.valueOf(code);
  }

  /** Which configs need an update, as a mask; 0 when none does. */
  public int checkConfigUpdate()
  {
    return 0;
  }

  public synchronized void addConfigListener(ConditionSearchManager$IConfigListener listener)
  {
    // A listener is kept at most once, so repeated registration does not cause repeated calls.
    if (!this.listeners.contains(listener)) {
      this.listeners.add(listener);
    }
  }

  public synchronized void removeConfigListener(ConditionSearchManager$IConfigListener listener)
  {
    this.listeners.remove(listener);
  }

  /** Brings the config up to date and tells the listeners, the given one first. */
  public void updateConfig(ConditionSearchManager$IConfigListener listener)
  {
    List<ConditionSearchManager$IConfigListener> list;
    synchronized (this)
    {
      // The list is copied under the lock and the listeners are called outside it. A listener may
      // therefore add or remove listeners during the callback, and such changes take effect at the
      // next update.
      list = new ArrayList<ConditionSearchManager$IConfigListener>(this.listeners);
    }
    // Removing and then inserting at index 0 makes the given listener first and called once, even
    // if it was registered. It is called even when it was never registered.
    list.remove(listener);
    list.add(0, listener);
    for (ConditionSearchManager$IConfigListener l : list) {
      l.onGetConfig(CONFIG_ADDRESS, true);
    }
  }

  /** The names of the codes joined by "-"; empty, as no code has a name here. */
  public String getLocationName(String[] codes)
  {
    return "";
  }

  public void onDestroy() {}
}
