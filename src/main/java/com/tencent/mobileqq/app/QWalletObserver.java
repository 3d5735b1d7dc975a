/*
 * Accepts every wallet update and does nothing with it; a subclass overrides onUpdate to react.
 */
package com.tencent.mobileqq.app;

/** Observer of the wallet's requests; the wallet helpers hold one while they are in use. */
public class QWalletObserver
  implements BusinessObserver
{
  @Override
  public void onUpdate(int type, boolean isSuccess, Object data) {}
}
