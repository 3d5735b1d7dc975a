/*
 * Camera failure callback: logs the failing step and the throwable under the PTV tag, then tells
 * the activity's camera entrance that initialization failed.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraExceptionHandler$Callback;
import com.tencent.qphone.base.util.QLog;

/** The camera failed (no camera, or it could not open or preview): whoever opened the camera is told. */
public class CameraExceptionCallback
  implements CameraExceptionHandler$Callback
{
  private final QIMFlowCameraActivity activity;

  public CameraExceptionCallback(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void onCameraException(String step, Throwable error)
  {
    QLog.e("PTV.QIMFlowCameraActivity", 1, "camera failed at " + step, error);
    // Without an entrance, only the log records the failure.
    if (this.activity.cameraEntrance != null) {
      this.activity.cameraEntrance.onInitFailed();
    }
  }
}
