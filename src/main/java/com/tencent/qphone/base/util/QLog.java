/*
 * Every public method funnels into log, which drops a line whose level number exceeds
 * UIN_REPORTLOG_LEVEL. Otherwise it writes the line through android.util.Log at the matching
 * priority and appends the stack trace when a throwable is given. The varargs forms concatenate
 * their parts first. The is*Level checks compare the current level with CLR or DEV.
 */
package com.tencent.qphone.base.util;

import android.util.Log;

/**
 * The app's log over android.util.Log. A line is written when its level (USR, CLR, DEV) is within
 * the current log level.
 */
public class QLog
{
  public static final int USR = 1;
  public static final int CLR = 2;
  public static final int DEV = 4;
  /**
   * Volatile, so a change from any thread is seen by the next log call. At the default, CLR, USR
   * and CLR lines are written and DEV lines are dropped.
   */
  public static volatile int UIN_REPORTLOG_LEVEL = CLR;
  
  public static boolean isColorLevel()
  {
    return UIN_REPORTLOG_LEVEL >= CLR;
  }
  
  public static boolean isDevelopLevel()
  {
    return UIN_REPORTLOG_LEVEL >= DEV;
  }
  
  public static boolean isDebugVersion()
  {
    // True exactly when the level reaches DEV.
    return isDevelopLevel();
  }
  
  public static String getStackTraceString(Throwable tr)
  {
    return Log.getStackTraceString(tr);
  }
  
  private static void log(int priority, String tag, int level, String msg, Throwable tr)
  {
    if (level > UIN_REPORTLOG_LEVEL) {
      return;
    }
    // String.valueOf, like the concatenation, turns a null msg into "null" rather than failing.
    Log.println(priority, tag, tr == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(tr));
  }
  
  private static String join(Object... parts)
  {
    StringBuilder sb = new StringBuilder();
    for (Object part : parts) {
      // append writes a null part as "null"; the parts ("uin=", 5) give "uin=5".
      sb.append(part);
    }
    return sb.toString();
  }
  
  public static void d(String tag, int level, String msg)
  {
    log(Log.DEBUG, tag, level, msg, null);
  }
  
  public static void d(String tag, int level, String msg, Throwable tr)
  {
    log(Log.DEBUG, tag, level, msg, tr);
  }
  
  public static void d(String tag, int level, Object... parts)
  {
    log(Log.DEBUG, tag, level, join(parts), null);
  }
  
  public static void i(String tag, int level, String msg)
  {
    log(Log.INFO, tag, level, msg, null);
  }
  
  public static void i(String tag, int level, String msg, Throwable tr)
  {
    log(Log.INFO, tag, level, msg, tr);
  }
  
  public static void i(String tag, int level, Object... parts)
  {
    log(Log.INFO, tag, level, join(parts), null);
  }
  
  public static void w(String tag, int level, String msg)
  {
    log(Log.WARN, tag, level, msg, null);
  }
  
  public static void w(String tag, int level, String msg, Throwable tr)
  {
    log(Log.WARN, tag, level, msg, tr);
  }
  
  public static void e(String tag, int level, String msg)
  {
    log(Log.ERROR, tag, level, msg, null);
  }
  
  public static void e(String tag, int level, String msg, Throwable tr)
  {
    log(Log.ERROR, tag, level, msg, tr);
  }
  
  public static void e(String tag, int level, Object... parts)
  {
    log(Log.ERROR, tag, level, join(parts), null);
  }
}
