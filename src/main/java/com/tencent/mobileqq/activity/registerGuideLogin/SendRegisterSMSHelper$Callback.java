/*
 * Listener given to SendRegisterSMSHelper, with a single completion method.
 */
package com.tencent.mobileqq.activity.registerGuideLogin;

public abstract interface SendRegisterSMSHelper$Callback
{
  public abstract void onComplete();
}
