/*
 * Builds one statistics event named actQIMFlowCapture from the container's current account, the
 * result flag and the activity's report map, and hands it to the collector.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.statistics.StatisticCollector;

/** Reports the capture's figures (the camera's report map) with its result, off the UI thread. */
public class CaptureStatsReportRunnable
  implements Runnable
{
  private final QIMFlowCameraActivity activity;
  private final boolean result;

  public CaptureStatsReportRunnable(QIMFlowCameraActivity activity, boolean result)
  {
    this.activity = activity;
    this.result = result;
  }

  public void run()
  {
    // Without an app interface, the uin passed is an empty string; the report is still sent.
    String uin = this.activity.cameraContainer.getAppInterface() == null ? "" : this.activity.cameraContainer.getAppInterface().getCurrentAccountUin();
    StatisticCollector.getInstance(this.activity.cameraContainer.getApplicationContext()).collectEvent(uin, "actQIMFlowCapture", this.result, 0L, 0L,
      QIMFlowCameraActivity.getReportMap(this.activity), "");
  }
}
