/*
 * What a verify unit reports to its host screen: state changes, errors to show, and whether a unit
 * is the screen's active one.
 */
package com.tencent.mobileqq.activity.registerGuideLogin;

/**
 * The screen hosting verify units. States: 2 the request answered (close the loading message),
 * 3 a code was sent (start the resend countdown), 4 the code was accepted.
 */
public interface PhoneNoVerifyCodeUnit$PhoneNoVerifyCodeUnitCallBack
{
  void onVerifyStateChanged(int state);

  boolean isUnitActive(PhoneNoVerifyCodeUnit unit);

  /** The number belongs to no account (the screen offers to register it). */
  void showError(String text);

  void clearRegTimeInfos();
}
