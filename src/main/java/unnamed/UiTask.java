/*
 * Each run updates the recording time display through adjustRecordTime and, when changeHint is
 * set, flips the hint label between VISIBLE and INVISIBLE, so repeated runs make it blink.
 */
package unnamed;

import android.view.View;

import com.qq.im.QIMFlowCameraActivity;

/** The recording's time (whole seconds) is shown; with changeHint the recording hint blinks (shown, then hidden). */
public class UiTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;
  private final boolean changeHint;

  public UiTask(QIMFlowCameraActivity activity, boolean changeHint)
  {
    this.activity = activity;
    this.changeHint = changeHint;
  }

  public void run()
  {
    this.activity.adjustRecordTime();
    // The label may be null, in which case only the time is updated.
    if (this.changeHint && (QIMFlowCameraActivity.getHintLabel(this.activity) != null))
    {
      View hint = QIMFlowCameraActivity.getHintLabel(this.activity);
      hint.setVisibility(hint.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }
  }
}
