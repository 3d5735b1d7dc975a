/*
 * Takes the picture through the activity's camera proxy with a TakePictureCallback, or reports a
 * no-data failure if the proxy is gone.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;

/** Once the flash (if on) has lit the scene, the camera takes the picture. */
public class DelayedShotRunnable
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public DelayedShotRunnable(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    // The proxy can be null by the time this delayed task runs; that case fails the capture
    // instead of throwing.
    if (this.activity.cameraProxy == null)
    {
      this.activity.onFailed(TakePictureCallback.FAIL_NO_DATA);
      return;
    }
    this.activity.cameraProxy.takePicture(null, null, new TakePictureCallback(this.activity));
  }
}
