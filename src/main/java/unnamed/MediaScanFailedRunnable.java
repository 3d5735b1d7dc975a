/*
 * Runnable whose only state is the activity. run shows a single toast, the camera_capture_failed
 * string, using the context of the activity's camera container view.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

/** The recorded video could not be read back: the user is told. */
public class MediaScanFailedRunnable
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public MediaScanFailedRunnable(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    QQToast.makeText(this.activity.cameraContainer.getContext(), R.string.camera_capture_failed, 0).show();
  }
}
