/*
 * Creates one NotifyHelper with the holder and returns that same instance on every call.
 */
package com.tencent.mobileqq.app;

/** Helpers kept per account runtime (QQAppInterface.getManagerHolder()). */
public class ManagerHolder
{
  private final NotifyHelper notifyHelper = new NotifyHelper();

  public NotifyHelper getNotifyHelper()
  {
    return this.notifyHelper;
  }
}
