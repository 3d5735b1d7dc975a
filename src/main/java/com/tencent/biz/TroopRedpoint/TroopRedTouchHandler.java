/*
 * refreshRedPoints notifies the GetRedPointExObserver observers with type 1, success and no data;
 * incoming answers are ignored. observerClass limits notifyUI to that observer type.
 */
package com.tencent.biz.TroopRedpoint;

import com.tencent.mobileqq.app.BusinessHandler;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.observer.GetRedPointExObserver;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

/** Business handler 43: the red points (badges) of the entries; refreshRedPoints tells their observers to show them again. */
public class TroopRedTouchHandler
  extends BusinessHandler
{
  public TroopRedTouchHandler(QQAppInterface app)
  {
    super(app);
  }

  public void refreshRedPoints()
  {
    notifyUI(1, true, null);
  }

  @Override
  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data) {}

  @Override
  protected Class observerClass()
  {
    return GetRedPointExObserver.class;
  }
}
