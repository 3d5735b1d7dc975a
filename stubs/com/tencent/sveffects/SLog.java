/* Stands in for the short-video effects SDK's log (com.tencent.sveffects): over android.util.Log. */
package com.tencent.sveffects;

import android.util.Log;

public class SLog
{
  public static boolean isEnable()
  {
    return Log.isLoggable("sveffects", Log.DEBUG);
  }

  public static void d(String tag, String msg)
  {
    Log.d(tag, msg);
  }

  public static void i(String tag, String msg)
  {
    Log.i(tag, msg);
  }

  public static void e(String tag, String msg, Throwable t)
  {
    Log.e(tag, msg, t);
  }
}
