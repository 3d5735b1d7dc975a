/*
 * Runs the forgot-password verification step on top of PhoneNoVerifyCodeUnit. onCreate reads the
 * phone number and key from the launching intent and registers a password observer, which
 * onDestroy removes. submitCode requests a code and submitPassword sends the password through
 * ModifyPasswordServlet, both with request type 102. An error calls navigateTo(4) on the
 * navigator. The static setResultBundle stores the bundle that getResultBundle returns.
 */
package com.tencent.mobileqq.activity.registerGuideLogin;

import android.content.Intent;
import android.os.Bundle;

import com.qq.im.capture.login.ModifyPasswordServlet;
import com.qq.im.capture.login.SetPasswordObserver;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;

import unnamed.SetPasswordObserverImpl;

public class SetForgetPWVerifyCodeUnit extends PhoneNoVerifyCodeUnit
{
  private Bundle resultBundle;
  private int verifyMode = 1;
  private int requestType = 102;
  private SetPasswordObserver passwordObserver = new SetPasswordObserverImpl(this);

  public static Bundle setResultBundle(SetForgetPWVerifyCodeUnit unit, Bundle resultBundle)
  {
    unit.resultBundle = resultBundle;
    return resultBundle;
  }

  public SetForgetPWVerifyCodeUnit(BaseActivity activity, QQAppInterface appInterface)
  {
    this.activity = activity;
    this.appInterface = appInterface;
  }

  public Bundle getResultBundle()
  {
    return this.resultBundle;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    Intent intent = this.activity.getIntent();
    this.phoneNumber = intent.getStringExtra("phonenum");
    this.key = intent.getStringExtra("key");
    // Registration is skipped when there is no app, and onDestroy checks the same condition, so
    // registering and unregistering stay paired.
    if (this.activity.app != null)
      this.activity.app.registObserver(this.passwordObserver);
    QIMReportController.report(this.activity.app, QIMReadWriteReportItem.create().setOperation("0X800946A"));
  }

  @Override
  public void onDestroy()
  {
    if (this.activity.app != null)
      this.activity.app.unRegistObserver(this.passwordObserver);
  }

  @Override
  public void onError(int errorCode, long time)
  {
    super.onError(errorCode, time);
    if (this.navigator != null)
      this.navigator.navigateTo(4);
  }

  @Override
  public void onVerifyCode(String key, String phone)
  {
  }

  @Override
  public void submitCode(String key, String phone)
  {
    super.submitCode(key, phone);
    // The submitted values replace those read from the intent, so the fields always hold the last
    // pair submitted.
    this.phoneNumber = phone;
    this.key = key;
    ModifyPasswordServlet.requestVerifyCode(this.activity.app, key, phone, this.requestType);
  }

  @Override
  public void submitPassword(String password, String key, String phone)
  {
    super.submitPassword(password, key, phone);
    ModifyPasswordServlet.uploadVerifyCode(this.activity.app, key, phone, password, this.requestType);
  }
}
