/*
 * Runnable wrapper around the activity's updateUnreadCount, used to post that refresh to a thread
 * or handler; it does nothing else.
 */
package unnamed;

import com.tencent.mobileqq.activity.TroopAssisSettingActivity;

/** A message came in: the back button's unread count is drawn again. */
public class TroopAssisUnreadRefreshRunnable implements Runnable {
    final TroopAssisSettingActivity activity;

    public TroopAssisUnreadRefreshRunnable(TroopAssisSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.updateUnreadCount();
    }
}
