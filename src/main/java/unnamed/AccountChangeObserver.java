/*
 * Account-service callbacks for the forgot-password screen, each acting on the activity passed in.
 * A committed password starts a login. The loading message is dismissed on a failed commit or by
 * whichever of onLoginSuccess or onLoginFailed arrives.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;
import com.tencent.qim.R;

import mqq.observer.AccountObserver;

/**
 * The account side's answers on the forgot-password screen: a number of no account turns the
 * screen into registering it; a registration signs the new account in with its password.
 */
public class AccountChangeObserver
  extends AccountObserver
{
  private final QIMForgetPasswordActivity activity;

  public AccountChangeObserver(QIMForgetPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRegisterQueryMobileResp(boolean isSuccess, int code, String uin)
  {
    // Only a successful query that returned no uin shows the not-registered error. Failed queries
    // and found accounts do nothing here.
    if ((isSuccess) && (TextUtils.isEmpty(uin))) {
      this.activity.showError(this.activity.getString(R.string.phone_not_registered));
    }
  }

  @Override
  public void onRegisterCommitPassResp(boolean isSuccess, int code, String uin, String msg)
  {
    if (!isSuccess)
    {
      this.activity.dismissLoadingMessage();
      // String.valueOf turns a null message into the text "null" instead of throwing.
      this.activity.showToast(String.valueOf(msg), 1);
      return;
    }
    // The loading message stays up here; the login callbacks below dismiss it.
    QIMForgetPasswordActivity.doLoginWithPassword(this.activity);
  }

  @Override
  public void onLoginSuccess(String uin)
  {
    this.activity.dismissLoadingMessage();
  }

  @Override
  public void onLoginFailed(String uin, String errorMsg, int resultCode)
  {
    this.activity.dismissLoadingMessage();
    this.activity.showToast(String.valueOf(errorMsg), 1);
  }
}
