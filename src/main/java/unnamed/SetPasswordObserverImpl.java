/*
 * Observer for the verify-code steps of a forgotten-password unit. A failed step hands result to
 * onError. A sent code passes the country code and phone from the bundle to onVerifyCode, and an
 * accepted code stores the whole bundle in the unit. In both success cases the callback, when set,
 * gets state 2 and then 3 or 4.
 */
package unnamed;

import android.os.Bundle;

import com.qq.im.capture.login.SetPasswordObserver;
import com.tencent.mobileqq.activity.registerGuideLogin.SetForgetPWVerifyCodeUnit;

/**
 * The code requests of the forgotten-password unit: a code sent starts the resend countdown, a
 * code accepted keeps its reset key (the result bundle) and lets the screen set the password.
 */
public class SetPasswordObserverImpl
  extends SetPasswordObserver
{
  private final SetForgetPWVerifyCodeUnit unit;

  public SetPasswordObserverImpl(SetForgetPWVerifyCodeUnit unit)
  {
    this.unit = unit;
  }

  @Override
  public void onVerifyCodeResult(boolean isSuccess, int result, Bundle data)
  {
    if (!isSuccess)
    {
      // The second onError argument is always 0 here.
      this.unit.onError(result, 0L);
      return;
    }
    this.unit.onVerifyCode(data.getString("country_code"), data.getString("phone_num"));
    if (this.unit.callBack != null)
    {
      // State 2 is reported before the step-specific state, in that order.
      this.unit.callBack.onVerifyStateChanged(2);
      this.unit.callBack.onVerifyStateChanged(3);
    }
  }

  @Override
  public void onUploadVerifyCodeResult(boolean isSuccess, int result, Bundle data)
  {
    if (!isSuccess)
    {
      this.unit.onError(result, 0L);
      return;
    }
    SetForgetPWVerifyCodeUnit.setResultBundle(this.unit, data);
    if (this.unit.callBack != null)
    {
      this.unit.callBack.onVerifyStateChanged(2);
      this.unit.callBack.onVerifyStateChanged(4);
    }
  }
}
