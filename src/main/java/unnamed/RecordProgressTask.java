/*
 * Computes a percentage from the activity's recording position and sets it on the record ring.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.shortvideo.mediadevice.CodecParam;

/** The record ring shows how much of the longest recording is used (full when it is finished). */
public class RecordProgressTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;
  private final boolean finish;

  public RecordProgressTask(QIMFlowCameraActivity activity, boolean finish)
  {
    this.activity = activity;
    this.finish = finish;
  }

  public void run()
  {
    // Example: mCurrentIndex 3000 and maxRecordTime 10000 give 30; finish forces 100 whatever the
    // index.
    float percent = this.finish ? 100.0F : this.activity.mCurrentIndex * 100.0F / CodecParam.maxRecordTime;
    this.activity.circleProgress.setProgress(percent);
  }
}
