/*
 * Receives business callbacks and passes type 1, the registration result, to onRegisterResult,
 * which does nothing unless a subclass overrides it; other types are dropped.
 */
package com.qq.im.capture.login;

import android.os.Bundle;

import mqq.observer.BusinessObserver;

public class RegisterObserver
  implements BusinessObserver
{
  @Override
  public void onReceive(int paramInt, boolean paramBoolean, Bundle paramBundle)
  {
    switch (paramInt)
    {
    case 1: 
      onRegisterResult(paramBoolean, paramBundle);
      break;
    default: 
      break;
    }
  }
  
  public void onRegisterResult(boolean paramBoolean, Bundle paramBundle) {}
}
