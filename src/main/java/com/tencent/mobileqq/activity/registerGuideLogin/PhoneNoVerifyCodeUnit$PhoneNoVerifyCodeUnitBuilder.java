/*
 * Picks the verify unit for a screen type and sets it up.
 */
package com.tencent.mobileqq.activity.registerGuideLogin;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;

/** Makes the verify unit of a type: 4 the forgotten-password unit, any other the register unit. */
public class PhoneNoVerifyCodeUnit$PhoneNoVerifyCodeUnitBuilder
{
  public static PhoneNoVerifyCodeUnit build(BaseActivity activity, int type, QQAppInterface app)
  {
    if (type == 4) {
      return new SetForgetPWVerifyCodeUnit(activity, app);
    }
    // The base unit gets its activity and app here. Its callBack and navigator stay null until the
    // caller sets them.
    PhoneNoVerifyCodeUnit unit = new PhoneNoVerifyCodeUnit();
    unit.activity = activity;
    unit.appInterface = app;
    return unit;
  }
}
