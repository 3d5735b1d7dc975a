/*
 * Writes one debug line under the "PEAK" log tag, prefixed with the bracketed key, only when
 * color-level logging is on.
 */
package com.tencent.mobileqq.utils;

import com.tencent.qphone.base.util.QLog;

/** Logs the steps of one short video, keyed by its file. */
public class LogTag
{
  public static void log(String key, String step, String message)
  {
    if (QLog.isColorLevel()) {
      QLog.d("PEAK", 2, "[" + key + "] " + step + " " + message);
    }
  }
}
