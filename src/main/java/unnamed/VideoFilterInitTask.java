/*
 * Calls prepare on the shared VideoFilterTools instance and only then raises the activity's
 * isVideoFilterInited flag. The flag is therefore true only after prepare has returned, and it
 * stays false if prepare throws.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools;

/** Off the UI thread: the flow camera's filters are made ready (none chosen); this is done once. */
public class VideoFilterInitTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public VideoFilterInitTask(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    VideoFilterTools.getInstance().prepare();
    this.activity.isVideoFilterInited = true;
  }
}
