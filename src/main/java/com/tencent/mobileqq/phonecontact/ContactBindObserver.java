/*
 * Observer base class that sorts results by type and hands each one to an empty hook that
 * subclasses override. Other type values are ignored.
 */
package com.tencent.mobileqq.phonecontact;

import android.os.Bundle;

import mqq.observer.BusinessObserver;

/**
 * Results of binding a phone number to the account (PhoneContactManagerImp): 1 a bind code sent,
 * 2 the code checked and the number bound (Bundle: phone, msg, code).
 */
public class ContactBindObserver
  implements BusinessObserver
{
  public static final int TYPE_SEND_BIND_CODE = 1;
  public static final int TYPE_VERIFY_BIND_CODE = 2;

  /**
   * For types 1 and 2, data must be non-null; both hooks get the Bundle's "code" int and "msg"
   * string, and any phone value in it is not passed on.
   */
  public void onReceive(int type, boolean isSuccess, Bundle data)
  {
    if (type == TYPE_SEND_BIND_CODE) {
      onSendBindMobile(isSuccess, data.getInt("code"), data.getString("msg"));
    } else if (type == TYPE_VERIFY_BIND_CODE) {
      onVerifyBindMobile(isSuccess, data.getInt("code"), data.getString("msg"));
    }
  }

  protected void onSendBindMobile(boolean isSuccess, int code, String msg) {}

  protected void onVerifyBindMobile(boolean isSuccess, int code, String msg) {}
}
