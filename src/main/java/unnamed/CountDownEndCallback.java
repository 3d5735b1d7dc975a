/*
 * Timer-finish handler that marks the activity as timed out through setTimeout, changes the
 * countdown view's text to the expired label and hides the next-time button. INVISIBLE rather than
 * GONE keeps the button's space, so the layout around it does not shift.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.tencent.mobileqq.activity.contact.newfriend.DOVFriendReqDialogActivity;
import com.tencent.mobileqq.widget.CountDownTimerView$OnTimerFinishListener;

/** The request's 24 hours ran out while shown: it reads expired, "next time" goes, and accepting now only clears it. */
public class CountDownEndCallback
  implements CountDownTimerView$OnTimerFinishListener
{
  private final DOVFriendReqDialogActivity activity;
  private final Button nextTimeButton;

  public CountDownEndCallback(DOVFriendReqDialogActivity activity, Button nextTimeButton)
  {
    this.activity = activity;
    this.nextTimeButton = nextTimeButton;
  }

  public void onTimerFinish()
  {
    DOVFriendReqDialogActivity.setTimeout(this.activity, true);
    DOVFriendReqDialogActivity.getCountDownView(this.activity).setText("已过期");
    this.nextTimeButton.setVisibility(View.INVISIBLE);
  }
}
