/*
 * A Runnable that calls the activity's applyFilterFromTemplate when it runs.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;

/** The first filtered frame is drawn: the picked template's filter is put on the preview. */
public class FlowCameraFirstFrameTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public FlowCameraFirstFrameTask(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.applyFilterFromTemplate();
  }
}
