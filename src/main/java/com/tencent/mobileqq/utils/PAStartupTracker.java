/*
 * Writes one debug line per named start-up step under the "PAStartupTracker" tag; the extra
 * argument is ignored.
 */
package com.tencent.mobileqq.utils;

import com.tencent.qphone.base.util.QLog;

/** Logs the steps of a public-account screen's start-up, by name. */
public class PAStartupTracker
{
  public static void track(String step, Object extra, String msg)
  {
    if (QLog.isColorLevel()) {
      QLog.d("PAStartupTracker", 2, step + " " + msg);
    }
  }
}
