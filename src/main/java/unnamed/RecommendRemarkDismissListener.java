/*
 * Runs on every dismiss, after confirm and cancel alike, so exitRemarkModify always puts the row
 * back, even when no remark was sent.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.contact.newfriend.RecommendFriendViewHolder;
import com.tencent.mobileqq.data.MayKnowRecommend;

/** The remark dialog of a may-know row closed, confirmed or not: the row leaves remark editing. */
public class RecommendRemarkDismissListener implements DialogInterface.OnDismissListener {
    final RecommendFriendViewHolder holder;
    final MayKnowRecommend recommend;

    public RecommendRemarkDismissListener(RecommendFriendViewHolder holder, MayKnowRecommend recommend) {
        this.holder = holder;
        this.recommend = recommend;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RecommendFriendViewHolder.exitRemarkModify(this.holder, this.recommend);
    }
}
