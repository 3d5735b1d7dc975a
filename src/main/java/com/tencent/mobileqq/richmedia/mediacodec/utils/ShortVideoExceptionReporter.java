/*
 * Writes the throwable to the error log and sends one report whose last slot holds the throwable's
 * simple class name.
 */
package com.tencent.mobileqq.richmedia.mediacodec.utils;

import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.qphone.base.util.QLog;

/** Short-video failures (encoding, scanning): logged and reported with their kind. */
public class ShortVideoExceptionReporter
{
  public static void report(Throwable error)
  {
    QLog.e("ShortVideoException", 1, "short video failure", error);
    // error must be non-null, because getClass is called on it.
    QIMReportController.report(DOVReportItem.create().setSlotL("short_video").setSlotM("exception").setSlotN(error.getClass().getSimpleName()));
  }
}
