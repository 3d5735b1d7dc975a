/*
 * View holder for one row of BuddyListWaitApplyFriend; getChildView sets isPending for each entry.
 */
package com.tencent.mobileqq.adapter.contacts;

import android.widget.TextView;

import com.tencent.mobileqq.widget.CountDownTimerView;

public class BuddyListWaitApplyFriend$WaitApplyChildTag extends BuddyListItem$ViewTag
{
  public TextView nameView;
  public CountDownTimerView countDownView;
  public boolean isPending;
}
