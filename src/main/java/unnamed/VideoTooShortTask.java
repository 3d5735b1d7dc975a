/*
 * Deletes the recorded MP4 if a path was given, shows a toast with the camera_video_too_short
 * string, then asks the unit to update its capture views. Because it shows a toast and touches
 * views, it has to run on the UI thread.
 */
package unnamed;

import com.qq.im.QIMBaseCameraCaptureUnit;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$VideoCaptureResult;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

import java.io.File;

/** A video of too few frames is dropped: its file goes, the user is told, the shutter is back to idle. */
public class VideoTooShortTask
  implements Runnable
{
  private final QIMBaseCameraCaptureUnit unit;
  private final CameraCaptureView$VideoCaptureResult result;

  public VideoTooShortTask(QIMBaseCameraCaptureUnit unit, CameraCaptureView$VideoCaptureResult result)
  {
    this.unit = unit;
    this.result = result;
  }

  @Override
  public void run()
  {
    // A null path skips deletion. The boolean from delete is ignored, so a file that is already
    // gone or cannot be deleted raises no error, and the toast still shows.
    if (this.result.videoMp4FilePath != null) {
      new File(this.result.videoMp4FilePath).delete();
    }
    QQToast.makeText(BaseApplicationImpl.getContext(), R.string.camera_video_too_short, 0).show();
    // Runs last, so the capture views are updated after the file has been handled and the user
    // told.
    this.unit.updateCaptureViews();
  }
}
