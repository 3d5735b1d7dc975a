/*
 * Keeps the country code and number being verified, and drives code sending and checking for its
 * screen. In this base class, sendVerifyCode and onSubmitClicked only record the number through
 * submitCode and submitPassword, which subclasses can override. requestSmsCode sends a
 * registration SMS through a helper made on first use, and that helper's completion calls
 * onVerifyCode. Failures arrive through onError, which tells the host and shows a toast. onDestroy
 * unregisters the helper when one was made.
 */
package com.tencent.mobileqq.activity.registerGuideLogin;

import android.os.Bundle;

import com.tencent.mobileqq.activity.RegisterNewBaseActivity;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.widget.QQToast;

/**
 * One step of verifying a phone number by SMS on a register screen: it has a code sent to the
 * number (country code in key) and hands in the code typed. This base sends registration codes;
 * SetForgetPWVerifyCodeUnit sends and checks the codes of a password reset.
 */
public class PhoneNoVerifyCodeUnit
{
  public BaseActivity activity;
  public QQAppInterface appInterface;
  /** The country code. */
  public String key;
  public String phoneNumber;
  public PhoneNoVerifyCodeUnit$Navigator navigator;
  public PhoneNoVerifyCodeUnit$PhoneNoVerifyCodeUnitCallBack callBack;
  private SendRegisterSMSHelper smsHelper;

  public void setCallBack(PhoneNoVerifyCodeUnit$PhoneNoVerifyCodeUnitCallBack callBack)
  {
    this.callBack = callBack;
  }

  /** Starts the unit, with the number of the state saved before when there is one. */
  public void restoreState(Bundle savedInstanceState)
  {
    // onCreate runs first, so any key or number it sets is then replaced by the saved values. A
    // value missing from the bundle keeps the current one.
    onCreate(savedInstanceState);
    if (savedInstanceState != null)
    {
      this.key = savedInstanceState.getString("verify_unit_key", this.key);
      this.phoneNumber = savedInstanceState.getString("verify_unit_phone", this.phoneNumber);
    }
  }

  public void onCreate(Bundle savedInstanceState) {}

  public void onDestroy()
  {
    if (this.smsHelper != null) {
      this.smsHelper.unregister();
    }
  }

  /** Has a code sent to the number. */
  public void sendVerifyCode(String key, String phone)
  {
    submitCode(key, phone);
  }

  /** Hands in the code typed for the number. */
  public void onSubmitClicked(String code, String key, String phone)
  {
    submitPassword(code, key, phone);
  }

  public void submitCode(String key, String phone)
  {
    this.key = key;
    this.phoneNumber = phone;
  }

  public void submitPassword(String code, String key, String phone)
  {
    this.key = key;
    this.phoneNumber = phone;
  }

  /** A code was sent to the number. */
  public void onVerifyCode(String key, String phone) {}

  /** A request failed: the loading message closes and the error shows. */
  public void onError(int errorCode, long time)
  {
    if (this.callBack != null) {
      // The host is told even when the activity is finishing; only the toast is skipped in that
      // case.
      this.callBack.onVerifyStateChanged(2);
    }
    if ((this.activity != null) && (!this.activity.isFinishing())) {
      // errorCode is formatted into the failure text, and the toast is placed using the title
      // bar's height.
      QQToast.makeText(this.activity, QQToast.ICON_ERROR, this.activity.getString(com.tencent.qim.R.string.verify_failed, errorCode), 0).show(this.activity.getTitleBarHeight());
    }
  }

  /** Has a registration code sent to the number (register screens only). */
  public void requestSmsCode(String verifySig, String key, String phone)
  {
    this.key = key;
    this.phoneNumber = phone;
    if (this.smsHelper == null)
    {
      // The cast requires the activity to be a RegisterNewBaseActivity. One helper is made per
      // unit and reused for every later request.
      this.smsHelper = new SendRegisterSMSHelper((RegisterNewBaseActivity)this.activity, new SendRegisterSMSHelper$Callback()
      {
        public void onComplete()
        {
          // The fields are read when the send completes, so if a later request used another
          // number, that number is the one reported.
          onVerifyCode(PhoneNoVerifyCodeUnit.this.key, PhoneNoVerifyCodeUnit.this.phoneNumber);
        }
      });
      this.smsHelper.registerHandler(null);
    }
    this.smsHelper.sendRegisterSms(verifySig, key, phone);
  }
}
