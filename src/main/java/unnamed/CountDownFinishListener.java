/*
 * Timer-finish handler that hides the action row, the countdown and the hint, then sets the status
 * text to the expired label. It does nothing once the activity is finishing. GONE is used, so the
 * hidden views give up their space in the layout.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.activity.DOVFriendApplyActivity;
import com.tencent.mobileqq.widget.CountDownTimerView;
import com.tencent.mobileqq.widget.CountDownTimerView$OnTimerFinishListener;

/** The application's time ran out while shown: the actions and countdown go and the status reads expired. */
public class CountDownFinishListener
  implements CountDownTimerView$OnTimerFinishListener
{
  private final DOVFriendApplyActivity activity;
  private final View actionRow;
  private final TextView statusText;
  private final CountDownTimerView countDownView;
  private final TextView hintText;

  public CountDownFinishListener(DOVFriendApplyActivity activity, View actionRow, TextView statusText, CountDownTimerView countDownView, TextView hintText)
  {
    this.activity = activity;
    this.actionRow = actionRow;
    this.statusText = statusText;
    this.countDownView = countDownView;
    this.hintText = hintText;
  }

  public void onTimerFinish()
  {
    if (this.activity.isFinishing()) {
      return;
    }
    this.actionRow.setVisibility(View.GONE);
    this.countDownView.setVisibility(View.GONE);
    this.hintText.setVisibility(View.GONE);
    // Only the status text gets new content; the hidden views keep whatever they showed before.
    this.statusText.setText("已过期");
  }
}
