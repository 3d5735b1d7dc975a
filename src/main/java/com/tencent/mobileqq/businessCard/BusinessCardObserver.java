/*
 * Passes the success flag of type 1 notifications to onCardChanged, which does nothing until a
 * subclass overrides it; other types are ignored.
 */
package com.tencent.mobileqq.businessCard;

import android.os.Bundle;

import mqq.observer.BusinessObserver;

/** Observer of the account's business cards: one changed (type 1). */
public class BusinessCardObserver
  implements BusinessObserver
{
  public void onReceive(int type, boolean isSuccess, Bundle data)
  {
    if (type == 1) {
      onCardChanged(isSuccess);
    }
  }

  protected void onCardChanged(boolean isSuccess) {}
}
