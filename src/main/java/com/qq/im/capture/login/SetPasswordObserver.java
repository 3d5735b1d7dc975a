/*
 * Receives business notifications and turns each type code into a callback: 101 into
 * onSetPasswordResult, 103 into onPasswordStateChanged, and the servlet's two request type codes
 * into onVerifyCodeResult and onUploadVerifyCodeResult. Every callback here is empty, so
 * subclasses override the ones they need, and unknown type codes are ignored.
 */
package com.qq.im.capture.login;

import android.os.Bundle;

import mqq.observer.BusinessObserver;

public class SetPasswordObserver
  implements BusinessObserver
{
  public void onPasswordStateChanged(int paramInt) {}
  
  @Override
  public void onReceive(int paramInt, boolean paramBoolean, Bundle paramBundle)
  {
    if (101 == paramInt)
    {
      onSetPasswordResult(paramBoolean, paramBundle.getInt("set_password_SSO_result"), paramBundle.getInt("set_password_result"));
      return;
    }
    if (103 == paramInt)
    {
      onPasswordStateChanged(paramBundle.getInt("params_password_state", -1));
      return;
    }
    if (ModifyPasswordServlet.verifyCodeRequestType == paramInt)
    {
      // resp_result defaults to -1 when the reply never reached a decoded result code, for example
      // on transport failure.
      onVerifyCodeResult(paramBoolean, paramBundle.getInt("resp_result", -1), paramBundle);
      return;
    }
    if (ModifyPasswordServlet.uploadCodeRequestType == paramInt)
    {
      onUploadVerifyCodeResult(paramBoolean, paramBundle.getInt("resp_result", -1), paramBundle);
      return;
    }
  }
  
  public void onSetPasswordResult(boolean paramBoolean, int paramInt1, int paramInt2) {}
  
  public void onUploadVerifyCodeResult(boolean paramBoolean, int paramInt, Bundle paramBundle) {}
  
  public void onVerifyCodeResult(boolean paramBoolean, int paramInt, Bundle paramBundle) {}
}
