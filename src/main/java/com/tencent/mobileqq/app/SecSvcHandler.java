/*
 * Sends the bound-phone query as a bare command. On the answer it passes type 1, the success flag
 * and the phone string to the observers of observerClass, where SecSvcObserver turns them into
 * onGetBindPhone.
 */
package com.tencent.mobileqq.app;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * The security service (handler 34): asks the server the phone number bound to the signed-in
 * account (PhoneBind.get_bound) and tells the observers ("" when none is bound).
 */
public class SecSvcHandler
  extends BusinessHandler
{
  public SecSvcHandler(QQAppInterface app)
  {
    super(app);
  }

  protected Class observerClass()
  {
    return SecSvcObserver.class;
  }

  public void requestSecurityVerify()
  {
    send(createToServiceMsg("PhoneBind.get_bound"));
  }

  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    String phone = res.extraData.getString("phone");
    // A missing phone extra becomes an empty string, so observers never get null.
    notifyUI(1, res.isSuccess(), phone == null ? "" : phone);
  }
}
