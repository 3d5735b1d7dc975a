/*
 * Runnable that hands the camera activity a visibility constant and the raw flag when run, so the
 * change can be posted and applied later.
 */
package unnamed;

import android.view.View;

import com.qq.im.QIMFlowCameraActivity;

/** Shows (animated) or hides the camera's controls. */
public class ViewVisibilityTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;
  private final boolean visible;

  public ViewVisibilityTask(QIMFlowCameraActivity activity, boolean visible)
  {
    this.activity = activity;
    this.visible = visible;
  }

  public void run()
  {
    // true maps to VISIBLE and false to INVISIBLE, never GONE, so hidden controls keep their
    // layout space.
    this.activity.setControlsVisible(this.visible ? View.VISIBLE : View.INVISIBLE, this.visible);
  }
}
