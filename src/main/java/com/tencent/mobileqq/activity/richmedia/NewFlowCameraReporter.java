/*
 * Times one camera launch at a time in static state. The first recorded step fixes the start, and
 * mark also stores each step's offset in insertion order. fillReportData copies the stored steps
 * into an intent, while reportEnd reports and clears them. reportFirstFrameShown reports the time
 * since the start and resets it, so the next step begins a new launch. The other methods send
 * single DOV report items under the "camera" slot.
 */
package com.tencent.mobileqq.activity.richmedia;

import android.os.SystemClock;

import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.qphone.base.util.QLog;

/** The camera screens' launch timing: the steps of a launch are logged with the time since the first, then the first frame and the whole launch cost are reported. */
public class NewFlowCameraReporter
{
  private static final String TAG = "NewFlowCameraReporter";
  /**
   * 0 means no launch is being timed.
   */
  private static long firstStepTime;
  /** The camera's parameters as the flow camera last set them, reported with the camera info. */
  public static String cameraParams = "";
  /**
   * Every read and write locks the map itself. Insertion order is kept, and marking a step again
   * updates its time in its old place.
   */
  private static final java.util.LinkedHashMap<String, Long> steps = new java.util.LinkedHashMap<String, Long>();

  public static void recordStep(String step)
  {
    // uptimeMillis does not count deep sleep, so a launch that spans a sleep looks shorter.
    long now = SystemClock.uptimeMillis();
    if (firstStepTime == 0L) {
      firstStepTime = now;
    }
    if (QLog.isColorLevel()) {
      // The line is logged only when QLog's colour level is on; the start time is set either way.
      QLog.d(TAG, 2, step + " at +" + (now - firstStepTime) + "ms");
    }
  }

  /** The flow camera's names for a launch step. */
  public static void mark(String step)
  {
    recordStep(step);
    synchronized (steps)
    {
      // The first mark of a launch sets firstStepTime in recordStep just above, so it stores about
      // 0. For example, marks at +0 and +120 ms store 0 and 120.
      steps.put(step, SystemClock.uptimeMillis() - firstStepTime);
    }
  }

  public static void logStep(String step)
  {
    recordStep(step);
  }

  public static void reportStep(String step)
  {
    mark(step);
  }

  public static void trace(String step)
  {
    recordStep(step);
  }

  /** The launch steps marked so far go with the photo to the editor, as "flow_camera_steps". */
  public static void fillReportData(android.content.Intent intent)
  {
    StringBuilder text = new StringBuilder();
    synchronized (steps)
    {
      for (java.util.Map.Entry<String, Long> step : steps.entrySet()) {
        text.append(step.getKey()).append('=').append(step.getValue()).append(';');
      }
    }
    // Steps A at 0 and B at 120 give "A=0;B=120;". With no steps, the extra is an empty string.
    intent.putExtra("flow_camera_steps", text.toString());
  }

  /** The launch is over: its steps are reported and forgotten. */
  public static void reportEnd()
  {
    StringBuilder text = new StringBuilder();
    synchronized (steps)
    {
      for (java.util.Map.Entry<String, Long> step : steps.entrySet()) {
        text.append(step.getKey()).append('=').append(step.getValue()).append(';');
      }
      // Clearing here leaves firstStepTime as it is; only reportFirstFrameShown resets it.
      steps.clear();
    }
    QIMReportController.report(DOVReportItem.create().setSlotL("camera").setSlotM("launch_steps").setSlotN(text.toString()));
  }

  public static void reportCameraInfo(String facing, String previewSize, String params)
  {
    QIMReportController.report(DOVReportItem.create().setSlotL("camera").setSlotM("camera_info").setSlotN(facing).setSlotP(previewSize).setSlotU(params));
  }

  public static void reportFlashClick()
  {
    QIMReportController.report(DOVReportItem.create().setSlotL("camera").setSlotM("flash_click"));
  }

  public static void reportTemplateMode(boolean templateMode)
  {
    QIMReportController.report(DOVReportItem.create().setSlotL("camera").setSlotM("template_mode").setSlotN(templateMode ? "1" : "0"));
  }

  /** A photo taken: whether the editor took it, the camera (1 front), the template id (-1 none) and how it was shot. */
  public static void reportPhotoResult(boolean edited, int frontCamera, int templateId, int captureMethod)
  {
    // Booleans are sent as "1" or "0", and numbers as decimal text.
    QIMReportController.report(DOVReportItem.create().setSlotL("camera").setSlotM("photo_result").setSlotN(edited ? "1" : "0")
      .setSlotP(String.valueOf(frontCamera)).setSlotU(String.valueOf(templateId)).setSlotV(String.valueOf(captureMethod)));
  }

  public static void reportFirstFrameShown()
  {
    // With no step recorded, the cost is 0 rather than the whole uptime.
    long cost = firstStepTime == 0L ? 0L : SystemClock.uptimeMillis() - firstStepTime;
    // Resetting lets the next recordStep start a new launch's clock.
    firstStepTime = 0L;
    QIMReportController.report(DOVReportItem.create().setSlotL("camera").setSlotM("first_frame").setSlotN(String.valueOf(cost)));
  }

  /** The cost from the tap that opened the camera to its first frame; firstLaunch tells the process's first camera launch. */
  public static void reportLaunch(int cameraType, long cost, String entranceType, boolean firstLaunch)
  {
    QIMReportController.report(DOVReportItem.create().setSlotL("camera").setSlotM("launch_cost").setSlotN(String.valueOf(cost))
      .setSlotP(String.valueOf(cameraType)).setSlotU(entranceType).setSlotV(firstLaunch ? "1" : "0"));
  }

  /** The flow camera changed its recording resolution after measuring the preview's frame rate. */
  public static void reportResolutionAdjust(String facing, String from, String to, int upThreshold, int downThreshold, Object refreshData)
  {
    // from and to are joined as "from>to" and the thresholds as "up/down": 720p, 1080p, 25 and 15
    // give "720p>1080p" and "25/15". A null refreshData is sent as "null".
    QIMReportController.report(DOVReportItem.create().setSlotL("camera").setSlotM("resolution_adjust").setSlotN(facing).setSlotP(from + ">" + to)
      .setSlotU(upThreshold + "/" + downThreshold).setSlotV(String.valueOf(refreshData)));
  }
}
