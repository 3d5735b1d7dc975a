/*
 * A Runnable for the capture unit's setup: the parameters first, then the filter library.
 */
package unnamed;

import com.qq.im.QIMBaseCameraCaptureUnit;
import com.tencent.mobileqq.richmedia.capture.util.SVParamManager;
import com.tencent.mobileqq.shortvideo.util.PtvFilterSoLoad;

/** The capture unit's start-up off the UI thread: the capture parameters, then the face-effect library; once it loads, the effects are ready. */
public class InitTask
  implements Runnable
{
  private final QIMBaseCameraCaptureUnit unit;

  public InitTask(QIMBaseCameraCaptureUnit unit)
  {
    this.unit = unit;
  }

  @Override
  public void run()
  {
    SVParamManager.getInstance().init();
    if (PtvFilterSoLoad.loadFilterSo()) {
      // Only a successful library load notifies the unit, and on failure this call is never made.
      this.unit.onResourceDownloaded(false);
    }
  }
}
