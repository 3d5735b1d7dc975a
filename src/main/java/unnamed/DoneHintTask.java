/*
 * Runnable that sets the visibility of the view from getBottomBar: VISIBLE only when enterRecord
 * and active are both true, GONE in every other case.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.qq.im.QIMFlowCameraActivity;

/** Shows the hint that the recording can be finished (active), or hides it. */
public class DoneHintTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;
  private final boolean enterRecord;
  private final boolean active;

  public DoneHintTask(QIMFlowCameraActivity activity, boolean enterRecord, boolean active)
  {
    this.activity = activity;
    this.enterRecord = enterRecord;
    this.active = active;
  }

  public void run()
  {
    LinearLayout hint = QIMFlowCameraActivity.getBottomBar(this.activity);
    // If getBottomBar returns null, the task does nothing.
    if (hint != null) {
      hint.setVisibility(this.enterRecord && this.active ? View.VISIBLE : View.GONE);
    }
  }
}
