/*
 * Forwards the end of the remark flash to the recommend row: onFlashEnd calls the holder's static
 * exitRemarkModify with the holder and recommendation captured at construction, so the row that
 * started the flash is the one that leaves editing.
 */
package unnamed;

import com.tencent.mobileqq.activity.contact.newfriend.RecommendFriendViewHolder;
import com.tencent.mobileqq.data.MayKnowRecommend;
import com.tencent.mobileqq.widget.RemarkModifyTextView$AnimationListener;

/** When the remark field of a may-know row has stopped flashing, the row leaves remark editing. */
public class RecommendRemarkFlashListener implements RemarkModifyTextView$AnimationListener {
    final RecommendFriendViewHolder holder;
    final MayKnowRecommend recommend;

    public RecommendRemarkFlashListener(RecommendFriendViewHolder holder, MayKnowRecommend recommend) {
        this.holder = holder;
        this.recommend = recommend;
    }

    @Override
    public void onFlashEnd() {
        RecommendFriendViewHolder.exitRemarkModify(this.holder, this.recommend);
    }
}
