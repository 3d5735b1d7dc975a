/*
 * Splits manager notices into two hooks for subclasses to override: code 1 calls onPageResult,
 * code 2 calls onDataResult, and any other code is ignored.
 */
package com.qq.im.activityfeeds;

import android.os.Bundle;

import mqq.observer.BusinessObserver;

public class ActivityFeedsObserver
  implements BusinessObserver
{
  public void onDataResult(boolean paramBoolean, Bundle paramBundle) {}
  
  public void onPageResult(boolean paramBoolean) {}
  
  @Override
  public void onReceive(int paramInt, boolean paramBoolean, Bundle paramBundle)
  {
    if (paramInt == 1) {
      onPageResult(paramBoolean);
    } else if (paramInt == 2) {
      onDataResult(paramBoolean, paramBundle);
    }
  }
}
