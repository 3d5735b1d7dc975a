/*
 * Forwards ark application callbacks into the app. App creation and destruction both go to
 * ArkAppCenterEvent.dispatch with the callback's string and no extra data, using event code 0 for
 * creation and 1 for destruction. Module registration is handed straight to
 * ArkAppModuleReg.register.
 */
package unnamed;

import com.tencent.mobileqq.ark.API.ArkAppModuleReg;
import com.tencent.mobileqq.ark.ArkAppCenterEvent;

public final class ArkAppCallbackImpl
  implements com.tencent.ark.ark.ApplicationCallback
{
  public ArkAppCallbackImpl()
  {
  }

  @Override
  public void AppCreate(String paramString, com.tencent.ark.ark.Application paramApplication)
  {
    ArkAppCenterEvent.dispatch(0, paramString, null);
  }

  @Override
  public void AppDestroy(String paramString, com.tencent.ark.ark.Application paramApplication)
  {
    ArkAppCenterEvent.dispatch(1, paramString, null);
  }

  @Override
  public void RegisterModules(com.tencent.ark.ark.ModuleRegister paramModuleRegister, String paramString)
  {
    ArkAppModuleReg.register(paramModuleRegister, paramString);
  }
}
