/*
 * Static flags gate the reports: nothing is sent until enabled is set. The entered flag lets the
 * enter report go out once until reset clears it, while back reports have no such limit. Each
 * report carries capture in slot L, the event in slot M and the entrance type in slot N.
 */
package com.tencent.mobileqq.richmedia.capture.util;

import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;

/** The capture screen's visit reports: entered (with the entrance type) and left by back, once per visit. */
public class CaptureReportUtil
{
  public static boolean enabled;
  public static int entranceType;
  private static boolean entered;

  public static void reset()
  {
    enabled = false;
    entranceType = 0;
    entered = false;
  }

  public static void reportEnter()
  {
    if ((!enabled) || (entered)) {
      return;
    }
    entered = true;
    QIMReportController.report(DOVReportItem.create().setSlotL("capture").setSlotM("enter").setSlotN(String.valueOf(entranceType)));
  }

  public static void reportBack()
  {
    if (!enabled) {
      return;
    }
    QIMReportController.report(DOVReportItem.create().setSlotL("capture").setSlotM("back").setSlotN(String.valueOf(entranceType)));
  }
}
