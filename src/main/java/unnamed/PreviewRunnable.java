/*
 * Runs the activity's onFirstFrame handler when executed. The two-second delay is set by whatever
 * code posts this task, not here.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;

/** On devices whose first frame is not reported, the preview is taken as started two seconds after the camera resumed. */
public class PreviewRunnable
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public PreviewRunnable(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.onFirstFrame();
  }
}
