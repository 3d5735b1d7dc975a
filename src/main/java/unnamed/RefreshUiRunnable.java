/*
 * Runnable that reruns the activity's loadAccountList, so the reload can be posted to a handler
 * instead of called in place.
 */
package unnamed;

import com.tencent.mobileqq.activity.PublicAccountListActivity;

/** Fills the accounts list again from the manager. */
public class RefreshUiRunnable implements Runnable {
    final PublicAccountListActivity activity;

    public RefreshUiRunnable(PublicAccountListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.loadAccountList();
    }
}
