/*
 * Runnable that shows a short camera_capture_failed toast, using the camera container's context,
 * and then calls ptvRevert on the activity.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

/** The video could not be encoded: the user is told and the recording is dropped. */
public class EncodeFailedRunnable
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public EncodeFailedRunnable(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    // cameraContainer must not be null when this runs, since its context is taken for the toast.
    QQToast.makeText(this.activity.cameraContainer.getContext(), R.string.camera_capture_failed, 0).show();
    this.activity.ptvRevert();
  }
}
