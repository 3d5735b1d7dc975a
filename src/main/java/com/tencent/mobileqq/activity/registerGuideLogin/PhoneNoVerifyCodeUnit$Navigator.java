/*
 * One method that moves the register flow to the given step number.
 */
package com.tencent.mobileqq.activity.registerGuideLogin;

/** Moves a multi-step register flow to one of its steps. */
public interface PhoneNoVerifyCodeUnit$Navigator
{
  void navigateTo(int step);
}
