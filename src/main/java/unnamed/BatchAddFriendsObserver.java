/*
 * Receives the result of a batch add-friend request that FriendListAdapter.addFriend starts, and
 * updates the row it was made for. Each instance holds the adapter, the request id and the
 * FriendInfo. When a response with the same id arrives, it unregisters itself from the app, so
 * each instance handles one response. On a success that lists the friend's qimFlag, it requests
 * that friend's info, switches the row to the remark layout, refreshes the list and shows a toast.
 * On failure it shows a different toast.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$FriendInfo;
import com.tencent.mobileqq.activity.contact.addcontact.SearchQQFriendFragment;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.relation.RelationRecommendObserver;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

class BatchAddFriendsObserver extends RelationRecommendObserver {
    final FriendListAdapter adapter;
    final LinkedQQFriendManager$FriendInfo info;
    final String requestId;

    BatchAddFriendsObserver(FriendListAdapter adapter, String requestId, LinkedQQFriendManager$FriendInfo info) {
        this.adapter = adapter;
        this.requestId = requestId;
        this.info = info;
    }

    @Override
    protected void onBatchAddFriends(boolean isSuccess, ArrayList failedUins, ArrayList addedUins, String reqId) {
        if (QLog.isColorLevel()) {
            QLog.d("SearchBaseFragment", 2, String.format("onBatchAddFriends isSuccess=%s requestID=%s", isSuccess, reqId));
        }

        // Only handle the response to this observer's own request
        if (TextUtils.equals(this.requestId, reqId)) {
            // Removing itself here makes the observer one-shot: it stays registered until a
            // response carrying its own id arrives, and responses for other ids pass through
            // untouched.
            adapter.app.removeObserver(this);
            // Success alone is not enough: the added list must contain this row's qimFlag, so a
            // successful response that added other uins leaves the row unchanged.
            if (isSuccess && addedUins != null && !addedUins.isEmpty() && addedUins.contains(info.qimFlag)) {
                FriendListHandler handler = (FriendListHandler)adapter.app.getBusinessHandler(1);
                if (handler != null) {
                    handler.requestFriendInfo(String.valueOf(info.qimFlag), 0, 3999, null, true, false, -1);
                }

                // Setting special makes getView draw this row with the remark view and edit icon,
                // and since checked is still false the remark view starts flashing.
                info.statusFlag = 1;
                info.special = true;
                adapter.notifyDataSetChanged();
                SearchQQFriendFragment.showFragmentToast(adapter.fragment, 2131368249, 0);
            }

            // A successful response that does not include this friend shows no toast at all.
            if (!isSuccess) {
                SearchQQFriendFragment.showFragmentToast(adapter.fragment, 2131368250, 1);
            }
        }

    }
}
