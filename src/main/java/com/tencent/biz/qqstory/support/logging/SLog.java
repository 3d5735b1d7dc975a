/*
 * Static logging helpers over android.util.Log, whose many named overloads all lead into d,
 * verbose, i, w and e. Debug, verbose and info output is gated on isEnable, while warnings and
 * errors are always written. Variants that take arguments go through format, which skips
 * String.format when no arguments are given.
 */
package com.tencent.biz.qqstory.support.logging;

import android.util.Log;
import com.tencent.qphone.base.util.QLog;

/**
 * The story part's log, over android.util.Log. Messages given with arguments are format strings
 * (%s, %d, %b). Debug and info lines are written at QLog's colour level.
 */
public class SLog
{
  public static boolean isEnable()
  {
    // This one check gates d, verbose and i, so turning QLog's colour level off silences all three
    // together.
    return QLog.isColorLevel();
  }
  
  private static String format(String msg, Object... args)
  {
    // With no arguments, the message is logged verbatim and a literal % in it is left alone. With
    // arguments, a pattern that does not match them makes String.format throw inside the log call.
    return args == null || args.length == 0 ? msg : String.format(msg, args);
  }
  
  public static void d(String tag, String msg)
  {
    if (isEnable()) {
      Log.d(tag, msg);
    }
  }
  
  public static void d(String tag, String msg, Object... args)
  {
    // Formatting happens only after the gate passes, so a disabled debug line never runs
    // String.format.
    if (isEnable()) {
      Log.d(tag, format(msg, args));
    }
  }
  
  public static void debug(String tag, String msg)
  {
    d(tag, msg);
  }
  
  public static void debug(String tag, String msg, Object... args)
  {
    d(tag, msg, args);
  }
  
  /**
   * debugFormat, debug and b all reach d; whether the message is formatted depends only on whether
   * arguments are passed.
   */
  public static void debugFormat(String tag, String msg, Object... args)
  {
    d(tag, msg, args);
  }
  
  public static void b(String tag, String msg)
  {
    d(tag, msg);
  }
  
  public static void b(String tag, String msg, Object... args)
  {
    d(tag, msg, args);
  }
  
  public static void verbose(String tag, String msg, Object... args)
  {
    if (isEnable()) {
      Log.v(tag, format(msg, args));
    }
  }
  
  public static void i(String tag, String msg)
  {
    if (isEnable()) {
      Log.i(tag, msg);
    }
  }
  
  public static void i(String tag, String msg, Object... args)
  {
    if (isEnable()) {
      Log.i(tag, format(msg, args));
    }
  }
  
  public static void info(String tag, String msg)
  {
    i(tag, msg);
  }
  
  public static void info(String tag, String msg, Object... args)
  {
    i(tag, msg, args);
  }
  
  public static void infoFormat(String tag, String msg, Object... args)
  {
    i(tag, msg, args);
  }
  
  public static void log(String tag, String msg)
  {
    i(tag, msg);
  }
  
  public static void logMessage(String tag, String msg)
  {
    i(tag, msg);
  }
  
  public static void logFormat(String tag, String msg, Object... args)
  {
    i(tag, msg, args);
  }
  
  public static void w(String tag, String msg)
  {
    // Warnings bypass isEnable and are always logged.
    Log.w(tag, msg);
  }
  
  public static void w(String tag, String msg, Throwable tr)
  {
    Log.w(tag, msg, tr);
  }
  
  /**
   * A call w(tag, msg, throwable) resolves to the Throwable overload rather than this varargs one,
   * so the throwable is logged with its stack trace instead of being used as a format argument.
   */
  public static void w(String tag, String msg, Object... args)
  {
    Log.w(tag, format(msg, args));
  }
  
  public static void warn(String tag, String msg, Throwable tr)
  {
    w(tag, msg, tr);
  }
  
  public static void e(String tag, String msg)
  {
    Log.e(tag, msg);
  }
  
  public static void e(String tag, String msg, Throwable tr)
  {
    Log.e(tag, msg, tr);
  }
  
  public static void e(String tag, String msg, Object... args)
  {
    Log.e(tag, format(msg, args));
  }
  
  public static void error(String tag, String msg)
  {
    e(tag, msg);
  }
  
  public static void error(String tag, String msg, Throwable tr)
  {
    e(tag, msg, tr);
  }
  
  /**
   * c is another route into the error-with-throwable path.
   */
  public static void c(String tag, String msg, Throwable tr)
  {
    e(tag, msg, tr);
  }
}
