/*
 * Registered on the app for a single request. onBatchAddFriends ignores answers that carry other
 * request ids. For its own answer it unregisters itself, works out whether this row's uin was
 * sent, resets the row on failure and shows a toast.
 */
package unnamed;

import com.tencent.mobileqq.activity.contact.newfriend.RecommendFriendViewHolder;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.data.MayKnowRecommend;
import com.tencent.mobileqq.relation.RelationRecommendObserver;
import com.tencent.mobileqq.widget.QQToast;

import java.util.ArrayList;

/**
 * Hears the answer to the friend request (reqId) sent from a may-know row: a toast; a failed request
 * gives the row its add button back. Then it stops listening.
 */
public class RecommendAddFriendObserver extends RelationRecommendObserver {
    private final RecommendFriendViewHolder holder;
    private final String reqId;
    private final BaseActivity activity;
    private final String uin;
    private final MayKnowRecommend recommend;

    public RecommendAddFriendObserver(RecommendFriendViewHolder holder, String reqId, BaseActivity activity, String uin, MayKnowRecommend recommend) {
        this.holder = holder;
        this.reqId = reqId;
        this.activity = activity;
        this.uin = uin;
        this.recommend = recommend;
    }

    @Override
    protected void onBatchAddFriends(boolean isSuccess, ArrayList failedUins, ArrayList addedUins, String reqId) {
        // The observer hears every batch result, so matching the reqId keeps other rows' answers
        // away.
        if (!this.reqId.equals(reqId)) {
            return;
        }
        // Removed before the work below, so a later matching answer is not handled a second time.
        this.activity.app.removeObserver(this);
        // The uin string is turned into a Long to match the entries in failedUins; for example,
        // success with failedUins [123] and uin "123" counts as not sent, and so does any failure.
        boolean sent = isSuccess && (failedUins == null || !failedUins.contains(Long.valueOf(this.uin)));
        if (!sent) {
            this.recommend.state = 1;
            // The adapter is refreshed so the row is drawn again with its new state.
            this.holder.adapter.notifyDataSetChanged();
        }
        QQToast.makeText(this.activity, sent ? QQToast.ICON_SUCCESS : QQToast.ICON_ERROR, sent ? "已发送好友请求" : "添加失败", 0).show();
    }
}
