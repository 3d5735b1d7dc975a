package com.tencent.mobileqq.app;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * The security service (handler 34): tells the observers the phone number bound to the signed-in
 * account. Sign-in here binds no phone, so the answer is "" (none bound).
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
    notifyUI(1, true, "");
  }

  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data) {}
}
