/*
 * A worker-thread runnable that calls release on the activity's camera proxy if one exists; with a
 * null proxy it does nothing.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;

/** Closes the camera off the UI thread. */
public class CameraReleaseTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public CameraReleaseTask(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    if (this.activity.cameraProxy != null) {
      this.activity.cameraProxy.release();
    }
  }
}
