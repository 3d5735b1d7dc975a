/*
 * A timer-finish listener bound to one waiting-application row: when its countdown ends, the row's
 * countdown view stops showing time and shows a fixed expired label instead.
 */
package unnamed;

import com.tencent.mobileqq.adapter.contacts.BuddyListWaitApplyFriend;
import com.tencent.mobileqq.adapter.contacts.BuddyListWaitApplyFriend$WaitApplyChildTag;
import com.tencent.mobileqq.widget.CountDownTimerView$OnTimerFinishListener;

/** The 24 h of a waiting application ran out: its row says so. */
public class BuddyWaitExpireCallback
  implements CountDownTimerView$OnTimerFinishListener
{
  final BuddyListWaitApplyFriend item;
  final BuddyListWaitApplyFriend$WaitApplyChildTag tag;

  public BuddyWaitExpireCallback(BuddyListWaitApplyFriend item, BuddyListWaitApplyFriend$WaitApplyChildTag tag)
  {
    this.item = item;
    this.tag = tag;
  }

  public void onTimerFinish()
  {
    // Only this text changes; the row's other views and the item are left as they were.
    this.tag.countDownView.setText("已过期");
  }
}
