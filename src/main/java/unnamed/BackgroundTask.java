/*
 * The task only forwards to the activity's state manager through its onResume, on whatever thread
 * runs it.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;

/** Off the UI thread as a recording starts: the sound of the recording is taken again. */
public class BackgroundTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public BackgroundTask(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.stateMgr.onResume();
  }
}
