/*
 * Receives the results of the two bind steps, sending the code and then verifying it, and updates
 * the bind activity through its static accessors. Both failure paths share showError, which writes
 * the server's message into the error tip view and makes that view visible.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.phone.BindPhoneNumActivity;
import com.tencent.mobileqq.phonecontact.ContactBindObserver;
import com.tencent.qim.R;

/**
 * The bind screen's answers: a code sent starts the 60-second resend countdown; the code checked
 * binds the number and closes the screen; a refusal shows its reason under the fields.
 */
public class BindPhoneContactObserver
  extends ContactBindObserver
{
  private final BindPhoneNumActivity activity;

  public BindPhoneContactObserver(BindPhoneNumActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected void onSendBindMobile(boolean isSuccess, int code, String msg)
  {
    if (!isSuccess)
    {
      showError(msg);
      return;
    }
    // The flag is set and the button disabled before the handler message is sent, so another code
    // cannot be requested while the countdown runs.
    BindPhoneNumActivity.accessSetCountingDown(this.activity, true);
    BindPhoneNumActivity.accessSendCodeButton(this.activity).setEnabled(false);
    // Message 2, with 61 in arg1, starts the countdown in the activity's handler.
    BindPhoneNumActivity.accessHandler(this.activity).sendMessage(BindPhoneNumActivity.accessHandler(this.activity).obtainMessage(2, 61, 0));
  }

  @Override
  protected void onVerifyBindMobile(boolean isSuccess, int code, String msg)
  {
    if (!isSuccess)
    {
      showError(msg);
      return;
    }
    this.activity.showToast(R.string.bind_done, 2);
    this.activity.finish();
  }

  private void showError(String msg)
  {
    BindPhoneNumActivity.accessErrorTipView(this.activity).setText(msg);
    BindPhoneNumActivity.accessErrorTipView(this.activity).setVisibility(View.VISIBLE);
  }
}
