package com.tencent.mobileqq.activity.richmedia;

import android.os.SystemClock;

import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.qphone.base.util.QLog;

/** The camera screens' launch timing: the steps of a launch are logged with the time since the first, then the first frame and the whole launch cost are reported. */
public class NewFlowCameraReporter
{
  private static final String TAG = "NewFlowCameraReporter";
  private static long firstStepTime;

  public static void recordStep(String step)
  {
    long now = SystemClock.uptimeMillis();
    if (firstStepTime == 0L) {
      firstStepTime = now;
    }
    if (QLog.isColorLevel()) {
      QLog.d(TAG, 2, step + " at +" + (now - firstStepTime) + "ms");
    }
  }

  public static void reportFirstFrameShown()
  {
    long cost = firstStepTime == 0L ? 0L : SystemClock.uptimeMillis() - firstStepTime;
    firstStepTime = 0L;
    QIMReportController.report(DOVReportItem.create().setSlotL("camera").setSlotM("first_frame").setSlotN(String.valueOf(cost)));
  }

  /** The cost from the tap that opened the camera to its first frame; firstLaunch tells the process's first camera launch. */
  public static void reportLaunchCost(int cameraType, long cost, String entranceType, boolean firstLaunch)
  {
    QIMReportController.report(DOVReportItem.create().setSlotL("camera").setSlotM("launch_cost").setSlotN(String.valueOf(cost))
      .setSlotP(String.valueOf(cameraType)).setSlotU(entranceType).setSlotV(firstLaunch ? "1" : "0"));
  }
}
