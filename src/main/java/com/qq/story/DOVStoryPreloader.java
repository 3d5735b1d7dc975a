/*
 * Keeps a one-time start timestamp and hands story preloading to a StoryPreloadRunnable posted on
 * ThreadManager's handler; prepareForActivity does nothing.
 */
package com.qq.story;

import android.app.Activity;
import android.os.SystemClock;

import com.tencent.mobileqq.app.ThreadManager;

import unnamed.StoryPreloadRunnable;

public class DOVStoryPreloader
{
  public static long startUptime = 0L;
  
  public static void prepareForActivity(Activity paramActivity) {}
  
  public static void recordStartTime()
  {
    // Later calls keep the first uptime unless startUptime is set back to 0.
    if (startUptime == 0L) {
      startUptime = SystemClock.uptimeMillis();
    }
  }
  
  public static void schedulePreload(Activity paramActivity)
  {
    ThreadManager.getHandler().postDelayed(new StoryPreloadRunnable(), 0L);
  }
}
