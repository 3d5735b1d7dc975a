/*
 * Holds a static, process-wide listener list. Removing a listener that is absent does nothing, and
 * an iteration already running keeps its own snapshot.
 */
package com.tencent.mobileqq.app.soso;

import java.util.concurrent.CopyOnWriteArrayList;

/** The location service's listeners: those waiting for a location, removed when they stop waiting. */
public class SosoInterface
{
  static final CopyOnWriteArrayList<SosoInterface$OnLocationListener> LISTENERS = new CopyOnWriteArrayList<SosoInterface$OnLocationListener>();

  public static void removeOnLocationListener(SosoInterface$OnLocationListener listener)
  {
    LISTENERS.remove(listener);
  }
}
