/*
 * Asks the account manager to send a registration SMS for a phone number. The results go to an
 * account observer and a handler, both constructed around this helper. Call registerHandler first
 * so the handler is installed on the app interface, and call unregister afterwards to remove both
 * the observer and the handler. The country code and number from the last send are kept in fields
 * and exposed through the static accessors.
 */
package com.tencent.mobileqq.activity.registerGuideLogin;

import android.os.Bundle;

import com.tencent.common.app.AppInterface;
import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.activity.RegisterNewBaseActivity;
import com.tencent.qphone.base.util.QLog;

import mqq.manager.AccountManager;
import mqq.observer.AccountObserver;
import mqq.os.MqqHandler;

import unnamed.RegisterSmsAccountObserver;
import unnamed.RegisterSmsHandler;

public class SendRegisterSMSHelper
{
  private AccountObserver accountObserver = new RegisterSmsAccountObserver(this);
  public RegisterNewBaseActivity activity;
  public SendRegisterSMSHelper$Callback callback;
  private String countryCode;
  public MqqHandler handler = new RegisterSmsHandler(this);
  private String phoneNumber;

  public static String getCountryCode(SendRegisterSMSHelper helper)
  {
    return helper.countryCode;
  }

  public static String getPhoneNumber(SendRegisterSMSHelper helper)
  {
    return helper.phoneNumber;
  }

  public SendRegisterSMSHelper(RegisterNewBaseActivity activity, SendRegisterSMSHelper$Callback callback)
  {
    this.activity = activity;
    this.callback = callback;
  }

  public void registerHandler(Bundle savedInstanceState)
  {
    // The handler is registered with this class as its key, and unregister clears the same key.
    this.activity.getAppInterface().setHandler(getClass(), this.handler);
  }

  public void sendRegisterSms(String verifySig, String countryCode, String phoneNumber)
  {
    if (QLog.isColorLevel())
      QLog.d("SendRegisterSMSHelper", 2, "sendRegSMS() called with: verifySig = [***], countryCode = [" + countryCode + "], phoneNumber = [" + phoneNumber + "]");
    this.countryCode = countryCode;
    this.phoneNumber = phoneNumber;
    try
    {
      AccountManager accountManager = (AccountManager)this.activity.getAppInterface().getManager(0);
      // Removing the observer before adding it again keeps repeated sends from stacking
      // registrations of the same observer.
      this.activity.getAppInterface().unRegistObserver(this.accountObserver);
      this.activity.getAppInterface().registObserver(this.accountObserver);
      accountManager.sendRegistByPhoneNumber(verifySig, (byte)2, countryCode, phoneNumber, AppSetting.appId, null);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void unregister()
  {
    AppInterface appInterface = this.activity.getAppInterface();
    appInterface.unRegistObserver(this.accountObserver);
    appInterface.setHandler(getClass(), null);
  }
}
