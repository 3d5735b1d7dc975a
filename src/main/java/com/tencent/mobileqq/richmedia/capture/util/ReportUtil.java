/*
 * Static report helpers under slot L short_video. The switch and back reports carry the static
 * camera type in slot N; callers set it and reset clears it to 0.
 */
package com.tencent.mobileqq.richmedia.capture.util;

import android.app.Activity;

import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;

/** The short-video capture reports: camera switched, back, and what the editor returned; each carries the camera in use. */
public class ReportUtil
{
  /** The camera in use (1 front, 2 back). */
  public static int cameraType;

  public static void reset()
  {
    cameraType = 0;
  }

  public static void reportSwitchCamera()
  {
    QIMReportController.report(DOVReportItem.create().setSlotL("short_video").setSlotM("switch_camera").setSlotN(String.valueOf(cameraType)));
  }

  public static void reportBack()
  {
    QIMReportController.report(DOVReportItem.create().setSlotL("short_video").setSlotM("back").setSlotN(String.valueOf(cameraType)));
  }

  public static void reportActivityResult(Activity activity, int requestCode, int resultCode)
  {
    // Slot M joins the request code into the event name, e.g. result_2, and slot N carries the
    // result code, not the camera.
    QIMReportController.report(DOVReportItem.create().setSlotL("short_video").setSlotM("result_" + requestCode).setSlotN(String.valueOf(resultCode)));
  }
}
