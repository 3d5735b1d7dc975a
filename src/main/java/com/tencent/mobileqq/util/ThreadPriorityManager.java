/*
 * Switches the calling thread between urgent-display and default priority; it affects only
 * whichever thread calls it.
 */
package com.tencent.mobileqq.util;

import android.os.Process;

/** Raises the UI thread's priority while a screen opens, and lowers it again. */
public class ThreadPriorityManager
{
  public static void setHighPriority(boolean high)
  {
    Process.setThreadPriority(high ? Process.THREAD_PRIORITY_URGENT_DISPLAY : Process.THREAD_PRIORITY_DEFAULT);
  }
}
