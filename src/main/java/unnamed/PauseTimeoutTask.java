/*
 * When run, calls exitFlow on the activity without checking its state, so the timing rests
 * entirely on when the task is posted or removed.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;

/** Five minutes idle in the background: the camera closes. */
public class PauseTimeoutTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public PauseTimeoutTask(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.exitFlow();
  }
}
