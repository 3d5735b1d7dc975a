/*
 * Records when the camera's first frame was shown and reports it.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.activity.richmedia.NewFlowCameraReporter;

/** Shortly after the first frame: its time is kept and the camera's launch cost reported. */
public class FirstFrameRunnable
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public FirstFrameRunnable(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    // The static time is set only once; later runs keep the first value but still call the
    // reporter.
    if (QIMFlowCameraActivity.firstFrameShownTime == 0L) {
      QIMFlowCameraActivity.firstFrameShownTime = System.currentTimeMillis();
    }
    NewFlowCameraReporter.reportFirstFrameShown();
  }
}
