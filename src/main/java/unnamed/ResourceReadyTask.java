/*
 * Runnable that sets the preview's face-effect switch from whether the filter library is loaded,
 * so effects are on only with the library present; it skips when there is no camera view.
 */
package unnamed;

import com.qq.im.QIMBaseCameraCaptureUnit;
import com.tencent.mobileqq.shortvideo.util.PtvFilterSoLoad;

/** The effect resources are in: face effects are enabled on the preview where their library loaded. */
public class ResourceReadyTask
  implements Runnable
{
  private final QIMBaseCameraCaptureUnit unit;

  public ResourceReadyTask(QIMBaseCameraCaptureUnit unit)
  {
    this.unit = unit;
  }

  @Override
  public void run()
  {
    if (this.unit.cameraView != null) {
      this.unit.cameraView.setFaceEffectEnable(PtvFilterSoLoad.isSoLoaded());
    }
  }
}
