/*
 * Its run re-enables the add button only while that view still belongs to the same friend. The tag
 * check compares references, so a recycled row that is now tagged with another FriendInfo stays
 * disabled. A null view is skipped.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$FriendInfo;
import com.tencent.mobileqq.activity.contact.newfriend.AddFriendListOperatorBuilder$QQFriendListAdapter;

/** Runs when an invite from the linked friend strip could not be sent: the add button works again. */
public class AddFriendCallback implements Runnable {
    private final AddFriendListOperatorBuilder$QQFriendListAdapter adapter;
    private final LinkedQQFriendManager$FriendInfo friend;
    private final View view;

    public AddFriendCallback(AddFriendListOperatorBuilder$QQFriendListAdapter adapter, LinkedQQFriendManager$FriendInfo friend, View view) {
        this.adapter = adapter;
        this.friend = friend;
        this.view = view;
    }

    @Override
    public void run() {
        if (this.view != null && this.view.getTag() == this.friend) {
            this.view.setEnabled(true);
        }
    }
}
