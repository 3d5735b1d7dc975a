/*
 * Enters video mode first and then starts the zoom animation, so both happen in order within one
 * posted step.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;

/** Just after the shutter is held, the recording starts and the shutter's ring grows. */
public class PostedRunnable
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public PostedRunnable(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.enterVideoMode();
    this.activity.startZoomAnimation();
  }
}
