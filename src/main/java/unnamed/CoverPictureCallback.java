/*
 * Turns the camera cover's picture callback into the activity's completion or failure call,
 * passing on the written file's absolute path.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.activity.richmedia.view.CameraCover$PictureCallback;

import java.io.File;

/** The preview's picture is written: it goes to the editor, or the capture fails. */
public class CoverPictureCallback
  implements CameraCover$PictureCallback
{
  private final QIMFlowCameraActivity activity;

  public CoverPictureCallback(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void onPictureTaken(File file)
  {
    // A null file means the picture could not be written; it is reported with
    // TakePictureCallback's write-failure code instead of a path.
    if (file == null) {
      this.activity.onFailed(TakePictureCallback.FAIL_WRITE);
    } else {
      this.activity.onCompleted(file.getAbsolutePath());
    }
  }
}
