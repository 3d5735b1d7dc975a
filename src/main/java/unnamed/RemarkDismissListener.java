/*
 * Runs whenever the remark dialog closes, confirmed or cancelled. It clears special and checked on
 * its FriendInfo so the row leaves the remark layout, then refreshes the adapter.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$FriendInfo;

class RemarkDismissListener implements DialogInterface.OnDismissListener {
    final FriendListAdapter adapter;
    final LinkedQQFriendManager$FriendInfo info;

    RemarkDismissListener(FriendListAdapter adapter, LinkedQQFriendManager$FriendInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public void onDismiss(DialogInterface dialog) {
        info.special = false;
        info.checked = false;
        adapter.notifyDataSetChanged();
    }
}
