/*
 * Runnable that holds the activity; run delegates to the activity's account data manager to
 * refresh the follow list and does nothing else itself.
 */
package unnamed;

import com.tencent.mobileqq.activity.PublicAccountListActivity;

/** The followed accounts are not loaded yet: asks the server for them. */
public class LoadAccountsTask implements Runnable {
    final PublicAccountListActivity activity;

    public LoadAccountsTask(PublicAccountListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.accountDataManager.refreshFollowList();
    }
}
