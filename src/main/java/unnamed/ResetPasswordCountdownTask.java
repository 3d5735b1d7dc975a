/*
 * Self-rescheduling Runnable: each run lowers the activity's countdown, shows the seconds left on
 * the send button, and posts itself again after 1000 ms until the count reaches zero.
 */
package unnamed;

import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;
import com.tencent.qim.R;

/** One second of the resend countdown of the forgot-password screen: the send button counts down, then may be pressed again. */
public class ResetPasswordCountdownTask
  implements Runnable
{
  private final QIMForgetPasswordActivity activity;

  public ResetPasswordCountdownTask(QIMForgetPasswordActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    // The countdown is lowered before it is read, so a countdown of 60 first shows 59.
    QIMForgetPasswordActivity.decrementCountdown(this.activity);
    int left = QIMForgetPasswordActivity.getCountdownSeconds(this.activity);
    String reget = this.activity.getString(R.string.smsverify_btn_reget);
    if (left > 0)
    {
      QIMForgetPasswordActivity.getSendCodeView(this.activity).setText(reget + "(" + left + ")");
      // Reposting this same instance is what keeps the countdown going; the run itself never
      // schedules any other task.
      QIMForgetPasswordActivity.getUiHandler(this.activity).postDelayed(this, 1000L);
      return;
    }
    // At zero or below the counting flag is cleared and the plain label restored, which ends the
    // chain.
    QIMForgetPasswordActivity.setCountingDown(this.activity, false);
    QIMForgetPasswordActivity.getSendCodeView(this.activity).setText(reget);
  }
}
