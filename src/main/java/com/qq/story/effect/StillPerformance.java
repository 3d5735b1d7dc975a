/*
 * Logs the milliseconds since the previous logCost call and then resets the mark. The mark is
 * static and shared across callers, and starts at 0, so the first call reports time since the
 * epoch.
 */
package com.qq.story.effect;

import com.tencent.qphone.base.util.QLog;

public class StillPerformance
{
  public static long lastTimeMillis;

  public static void logCost(String step)
  {
    long now = System.currentTimeMillis();
    if (QLog.isColorLevel())
      QLog.d("StillDetect.PF", 2, step + " cost:" + (now - lastTimeMillis));
    // Reset even when logging is off, so the next figure still measures a single step.
    lastTimeMillis = now;
  }
}
