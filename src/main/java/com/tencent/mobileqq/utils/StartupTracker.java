/*
 * Measures how long named steps take, using a shared map from step name to start time.
 */
package com.tencent.mobileqq.utils;

import android.os.SystemClock;

import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;

/** Times named steps: track(null, name) starts one, track(name, null) ends it and logs how long it took. */
public class StartupTracker
{
  /**
   * Step name to start time in uptime milliseconds. Every access is synchronized on the map, so
   * steps can start and end on different threads.
   */
  private static final HashMap<String, Long> starts = new HashMap<String, Long>();

  public static void track(String end, String start)
  {
    // Taken before the lock, so ending one step and starting the next share the same instant.
    long now = SystemClock.uptimeMillis();
    synchronized (starts)
    {
      // The end is handled before the start, so track("a", "a") logs the old "a" and restarts it.
      if (end != null)
      {
        // Removing the entry means a step is logged once; ending an unknown name does nothing.
        Long begun = starts.remove(end);
        if ((begun != null) && (QLog.isColorLevel())) {
          QLog.d("StartupTracker", 2, end + " took " + (now - begun.longValue()) + " ms");
        }
      }
      if (start != null) {
        // Starting a name that is already running overwrites its start time.
        starts.put(start, Long.valueOf(now));
      }
    }
  }
}
