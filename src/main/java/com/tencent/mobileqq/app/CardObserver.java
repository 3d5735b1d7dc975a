package com.tencent.mobileqq.app;

/** Observer of the account cards (profiles) handler; subclasses take the updates they need. */
public class CardObserver
  implements BusinessObserver
{
  @Override
  public void onUpdate(int type, boolean isSuccess, Object data) {}
}
