/*
 * Copies the camera view's selected camera into ReportUtil's static cameraType, then has the unit
 * update its capture views.
 */
package unnamed;

import com.qq.im.QIMBaseCameraCaptureUnit;
import com.tencent.mobileqq.richmedia.capture.util.ReportUtil;

/** After a camera switch: the reports carry the new camera and the capture views are laid out for it. */
public class DelayedSwitchTask
  implements Runnable
{
  private final QIMBaseCameraCaptureUnit unit;

  public DelayedSwitchTask(QIMBaseCameraCaptureUnit unit)
  {
    this.unit = unit;
  }

  @Override
  public void run()
  {
    // Static, so every later report reads this value until the next switch sets it again.
    ReportUtil.cameraType = this.unit.cameraView.getSelectedCamera();
    this.unit.updateCaptureViews();
  }
}
