/*
 * Runnable that reports the end of a filtered recording: on success it opens the editor at the
 * activity's current index, otherwise it shows a failure toast.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

/** The filtered recording is done: it goes to the editor, or the user is told it failed. */
public class RecordResultTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;
  private final boolean success;
  private final String path;

  public RecordResultTask(QIMFlowCameraActivity activity, boolean success, String path)
  {
    this.activity = activity;
    this.success = success;
    this.path = path;
  }

  public void run()
  {
    if (this.success) {
      this.activity.intentToEditVideoActivity(this.activity.mCurrentIndex);
    } else {
      // The toast takes the camera container's context, so cameraContainer must be non-null when
      // this runs.
      QQToast.makeText(this.activity.cameraContainer.getContext(), R.string.camera_capture_failed, 0).show();
    }
  }
}
