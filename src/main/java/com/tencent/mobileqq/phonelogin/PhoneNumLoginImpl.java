/*
 * Process-wide singleton that saves the phone-number auto sign-in choice as a boolean in the
 * runtime's SharedPreferences. apply() updates memory at once and writes to disk in the
 * background.
 */
package com.tencent.mobileqq.phonelogin;

import mqq.app.AppRuntime;

/** Sign-in by phone number: whether the app may sign the number's account in by itself next time. */
public class PhoneNumLoginImpl
{
  private static final PhoneNumLoginImpl INSTANCE = new PhoneNumLoginImpl();

  public static PhoneNumLoginImpl getInstance()
  {
    return INSTANCE;
  }

  /** Kept in the runtime's preferences under "phone_num_auto_login". */
  public void setAutoLogin(AppRuntime app, boolean autoLogin)
  {
    app.getPreferences().edit().putBoolean("phone_num_auto_login", autoLogin).apply();
  }
}
