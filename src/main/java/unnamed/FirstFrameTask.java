/*
 * Marks capture as ready and hides the unit's loading view.
 */
package unnamed;

import android.view.View;

import com.qq.im.QIMBaseCameraCaptureUnit;
import com.tencent.mobileqq.richmedia.capture.util.CaptureUtil;

/** The preview shows: the capture screen is ready to shoot and its loading view goes. */
public class FirstFrameTask
  implements Runnable
{
  private final QIMBaseCameraCaptureUnit unit;

  public FirstFrameTask(QIMBaseCameraCaptureUnit unit)
  {
    this.unit = unit;
  }

  @Override
  public void run()
  {
    // captureReady is a static flag, so it applies to every capture screen, not only this unit.
    CaptureUtil.captureReady = true;
    View loading = QIMBaseCameraCaptureUnit.getLoadingView(this.unit);
    if (loading != null) {
      loading.setVisibility(View.GONE);
    }
  }
}
