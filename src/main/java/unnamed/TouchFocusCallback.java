/*
 * Camera autofocus callback that only logs the outcome, done or failed, under the
 * PTV.QIMFlowCameraActivity tag, and only when QLog's color level is on; it changes no camera or
 * activity state.
 */
package unnamed;

import android.hardware.Camera;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.qphone.base.util.QLog;

/** The camera focused on the tapped area (or could not). */
public class TouchFocusCallback
  implements Camera.AutoFocusCallback
{
  private final QIMFlowCameraActivity activity;

  public TouchFocusCallback(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void onAutoFocus(boolean success, Camera camera)
  {
    if (QLog.isColorLevel()) {
      QLog.d("PTV.QIMFlowCameraActivity", 2, "touch focus " + (success ? "done" : "failed"));
    }
  }
}
