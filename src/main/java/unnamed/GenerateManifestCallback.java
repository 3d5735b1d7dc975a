/*
 * Callback for the story manifest write started from QIMFlowCameraActivity. When color-level
 * logging is on, it logs the path and the time since start. Success opens the video editor with
 * the stored record time, and failure shows the capture-failed toast.
 */
package unnamed;

import android.os.SystemClock;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.biz.qqstory.storyHome.QQStoryTakeVideoHelper$ManifestCallback;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;
import com.tencent.qphone.base.util.QLog;

/** The story recording's manifest is written: the recording goes to the editor (recordTime is the request's). */
public class GenerateManifestCallback
  implements QQStoryTakeVideoHelper$ManifestCallback
{
  private final QIMFlowCameraActivity activity;
  private final long start;
  private final int recordTime;

  public GenerateManifestCallback(QIMFlowCameraActivity activity, long start, int recordTime)
  {
    this.activity = activity;
    this.start = start;
    this.recordTime = recordTime;
  }

  public void onManifestGenerated(boolean success, String path)
  {
    if (QLog.isColorLevel()) {
      // start must come from SystemClock.elapsedRealtime as well; e.g. start 1000 and a current
      // value of 1350 logs 350ms.
      QLog.d("PTV.QIMFlowCameraActivity", 2, "manifest " + path + " in " + (SystemClock.elapsedRealtime() - this.start) + "ms");
    }
    if (success) {
      this.activity.intentToEditVideoActivity(this.recordTime);
    } else {
      // The toast uses the camera container's context and duration 0, the short length.
      QQToast.makeText(this.activity.cameraContainer.getContext(), R.string.camera_capture_failed, 0).show();
    }
  }
}
