/*
 * Observer for the set-password reply on the forgot-password screen. The loading view is hidden in
 * every case. A failure shows a toast with result formatted into set_password_failed and keeps the
 * screen open; success shows set_password_done, calls jumpAfterSetPassword and finishes the
 * activity.
 */
package unnamed;

import com.qq.im.capture.login.SetPasswordObserver;
import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;
import com.tencent.qim.R;

/** The new password's answer on the forgot-password screen: set, it goes on to sign-in; refused, it says so. */
public class SetPasswordResultObserver
  extends SetPasswordObserver
{
  private final QIMForgetPasswordActivity activity;

  public SetPasswordResultObserver(QIMForgetPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSetPasswordResult(boolean isSuccess, int ssoResult, int result)
  {
    this.activity.hideLoading();
    if (!isSuccess)
    {
      this.activity.showToast(this.activity.getString(R.string.set_password_failed, result), 1);
      return;
    }
    this.activity.showToast(R.string.set_password_done, 2);
    // The jump runs before finish, so the next screen is started while this activity still exists.
    this.activity.jumpAfterSetPassword();
    this.activity.finish();
  }
}
