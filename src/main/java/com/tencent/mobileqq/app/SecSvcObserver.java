/*
 * Routes type 1 updates to onGetBindPhone, casting data to the phone string, and ignores all other
 * types, so a subclass overrides only onGetBindPhone.
 */
package com.tencent.mobileqq.app;

/** Observer of the security service: the phone number bound to the signed-in account (type 1). */
public class SecSvcObserver
  implements BusinessObserver
{
  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    if (type == 1) {
      onGetBindPhone(isSuccess, (String)data);
    }
  }

  protected void onGetBindPhone(boolean isSuccess, String phone) {}
}
