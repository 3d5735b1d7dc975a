/*
 * Follow-list observer for the accounts screen. A successful update reloads the account list; a
 * failed update keeps what is shown.
 */
package unnamed;

import com.tencent.mobileqq.activity.PublicAccountListActivity;
import com.tencent.mobileqq.app.PublicAccountObserver;

/** A new list of followed accounts came: the screen shows it. */
public class PublicAccountChangeObserver extends PublicAccountObserver {
    final PublicAccountListActivity activity;

    public PublicAccountChangeObserver(PublicAccountListActivity activity) {
        this.activity = activity;
    }

    protected void onUpdateUserFollowList(boolean isSuccess) {
        if (isSuccess) {
            this.activity.loadAccountList();
        }
    }
}
