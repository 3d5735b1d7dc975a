/*
 * Returns a remark row to its normal layout when its flash ends, by clearing special and checked
 * on the FriendInfo it was created for and refreshing the adapter.
 */
package unnamed;

import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$FriendInfo;
import com.tencent.mobileqq.widget.RemarkModifyTextView$AnimationListener;

class RemarkAnimationListener implements RemarkModifyTextView$AnimationListener {
    final FriendListAdapter adapter;
    final LinkedQQFriendManager$FriendInfo info;

    RemarkAnimationListener(FriendListAdapter adapter, LinkedQQFriendManager$FriendInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onFlashEnd() {
        info.special = false;
        info.checked = false;
        adapter.notifyDataSetChanged();
    }
}
