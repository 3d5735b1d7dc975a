/*
 * Friend-list observer that holds the accounts activity but overrides nothing, so every event
 * falls through to the FriendListObserver defaults.
 */
package unnamed;

import com.tencent.mobileqq.activity.PublicAccountListActivity;
import com.tencent.mobileqq.app.FriendListObserver;

/** The accounts list listens to friend-list events; none of this slice's changes it. */
public class PublicAccountFriendListObserver extends FriendListObserver {
    final PublicAccountListActivity activity;

    public PublicAccountFriendListObserver(PublicAccountListActivity activity) {
        this.activity = activity;
    }
}
