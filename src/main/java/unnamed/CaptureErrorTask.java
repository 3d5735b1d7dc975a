/*
 * Error runnable for a capture unit: hides the unit's loading view if it has one, shows a toast
 * with the failure text and the numeric error code, and then refreshes the capture views.
 */
package unnamed;

import android.view.View;

import com.qq.im.QIMBaseCameraCaptureUnit;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

/** A capture failed: the loading view goes, the user is told, the shutter is back to idle. */
public class CaptureErrorTask
  implements Runnable
{
  private final QIMBaseCameraCaptureUnit unit;
  private final int errorCode;

  public CaptureErrorTask(QIMBaseCameraCaptureUnit unit, int errorCode)
  {
    this.unit = unit;
    this.errorCode = errorCode;
  }

  @Override
  public void run()
  {
    View loading = QIMBaseCameraCaptureUnit.getLoadingView(this.unit);
    if (loading != null) {
      loading.setVisibility(View.GONE);
    }
    // The code is appended in brackets after the text, so error code 3 appears as the text
    // followed by (3).
    QQToast.makeText(BaseApplicationImpl.getContext(), BaseApplicationImpl.getContext().getString(R.string.camera_capture_failed) + " (" + this.errorCode + ")", 0).show();
    this.unit.updateCaptureViews();
  }
}
