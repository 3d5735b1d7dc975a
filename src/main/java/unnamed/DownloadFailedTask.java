/*
 * Runnable that shows a short toast with the camera_filter_download_failed string; the unit and
 * filterId it holds play no part in run.
 */
package unnamed;

import com.qq.im.QIMBaseCameraCaptureUnit;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

/** A filter's resources could not be downloaded: the user is told. */
public class DownloadFailedTask
  implements Runnable
{
  private final QIMBaseCameraCaptureUnit unit;
  private final String filterId;

  public DownloadFailedTask(QIMBaseCameraCaptureUnit unit, String filterId)
  {
    this.unit = unit;
    this.filterId = filterId;
  }

  @Override
  public void run()
  {
    // Duration 0 is Toast's short length, and the application context ties the toast to no
    // activity.
    QQToast.makeText(BaseApplicationImpl.getContext(), R.string.camera_filter_download_failed, 0).show();
  }
}
