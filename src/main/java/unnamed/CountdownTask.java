/*
 * Runnable that shows the activity's timer label when countdown is true and removes it from the
 * layout when false. It does nothing if getTimerLabel returns null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.qq.im.QIMFlowCameraActivity;

/** Shows or hides the countdown over the preview. */
public class CountdownTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;
  private final boolean countdown;

  public CountdownTask(QIMFlowCameraActivity activity, boolean countdown)
  {
    this.activity = activity;
    this.countdown = countdown;
  }

  public void run()
  {
    TextView timer = QIMFlowCameraActivity.getTimerLabel(this.activity);
    if (timer != null) {
      timer.setVisibility(this.countdown ? View.VISIBLE : View.GONE);
    }
  }
}
