/*
 * Each event becomes one comma-joined debug line at level 2, which is written only while QLog's
 * level is at least CLR.
 */
package com.tencent.open.business.base;

import com.tencent.qphone.base.util.QLog;

/** The Open SDK pages' usage events (product id, event, the calling app's report key), logged. */
public class StaticAnalyz
{
  public static void reportEvent(String productId, String event, String reportKey)
  {
    QLog.d("StaticAnalyz", 2, productId + "," + event + "," + reportKey);
  }
}
