/*
 * Builds report items with slot L fixed to shortvideo and hands each one to QIMReportController.
 */
package com.tencent.mobileqq.activity.richmedia;

import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;

import java.util.Properties;

/** The short-video capture's events: the entrance it opened from, and named events with their properties. */
public class ShortVideoMtaReport
{
  public static void report(int sourceType)
  {
    // An entrance sends two items: the generic shortvideo_enter event, then one whose slot N holds
    // the source type as text.
    report("shortvideo_enter", null);
    QIMReportController.report(DOVReportItem.create().setSlotL("shortvideo").setSlotM("shortvideo_source").setSlotN(String.valueOf(sourceType)));
  }

  public static void report(String event, Properties properties)
  {
    // Null properties give an empty slot N; otherwise Properties.toString renders them in the
    // {key=value, ...} form.
    QIMReportController.report(DOVReportItem.create().setSlotL("shortvideo").setSlotM(event).setSlotN(properties == null ? "" : properties.toString()));
  }
}
