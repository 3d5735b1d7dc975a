/*
 * Runnable that clears the camera screen's effect display: the duration text is emptied, the flash
 * icon's bitmap is removed and the top bar is set GONE.
 */
package unnamed;

import android.view.View;

import com.qq.im.QIMFlowCameraActivity;

/** A while after the effect was shown, its name and picture go. */
public class RefreshTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public RefreshTask(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    QIMFlowCameraActivity.getDurationLabel(this.activity).setText("");
    QIMFlowCameraActivity.getFlashIcon(this.activity).setImageBitmap(null);
    QIMFlowCameraActivity.getTopBar(this.activity).setVisibility(View.GONE);
  }
}
