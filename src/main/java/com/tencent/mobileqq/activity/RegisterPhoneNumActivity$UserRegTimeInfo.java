/*
 * A snapshot of the resend countdown: the seconds left and the time the screen was left.
 */
package com.tencent.mobileqq.activity;

/** The resend countdown a number's registration screen had left (seconds) when it was left, and when. */
public class RegisterPhoneNumActivity$UserRegTimeInfo
{
  public int leftTime;
  public long exitTime;
}
