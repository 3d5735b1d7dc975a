/*
 * A Runnable that calls the activity's initFilterSo and does nothing else.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;

/** Two seconds after the flow camera resumes, off the UI thread: the filter library and its face images are loaded. */
public class FlowCameraDelayedStartTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public FlowCameraDelayedStartTask(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    // Whatever thread runs this task is the thread that initFilterSo runs on.
    this.activity.initFilterSo();
  }
}
