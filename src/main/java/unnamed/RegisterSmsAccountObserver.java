/*
 * One-shot account observer for the registration SMS request: it unregisters on the first
 * response, then either shows an error toast carrying the server code or reports completion
 * through the helper's callback.
 */
package unnamed;

import com.tencent.mobileqq.activity.registerGuideLogin.SendRegisterSMSHelper;
import com.tencent.qim.R;
import com.tencent.mobileqq.widget.QQToast;

import mqq.observer.AccountObserver;

/** The answer to a registration code request: sent, the helper's callback is told; refused, a toast says why. */
public class RegisterSmsAccountObserver
  extends AccountObserver
{
  private final SendRegisterSMSHelper helper;

  public RegisterSmsAccountObserver(SendRegisterSMSHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public void onRegisterSendSmsResp(boolean isSuccess, int code, String msg)
  {
    // Unregistering comes first, so no later response reaches this observer, whether or not this
    // one succeeded.
    this.helper.activity.getAppInterface().unRegistObserver(this);
    if (!isSuccess)
    {
      // The code is formatted into verify_failed, and the toast is offset by the title bar height.
      QQToast.makeText(this.helper.activity, QQToast.ICON_ERROR, this.helper.activity.getString(R.string.verify_failed, code), 0).show(this.helper.activity.getTitleBarHeight());
      return;
    }
    if (this.helper.callback != null) {
      this.helper.callback.onComplete();
    }
  }
}
