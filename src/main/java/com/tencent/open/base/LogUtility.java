/*
 * Sends error lines and their stack traces to QLog at level 1, which is USR.
 */
package com.tencent.open.base;

import com.tencent.qphone.base.util.QLog;

/** The Open SDK pages' log. */
public class LogUtility
{
  public static void error(String tag, String msg, Throwable t)
  {
    QLog.e(tag, 1, msg, t);
  }
}
