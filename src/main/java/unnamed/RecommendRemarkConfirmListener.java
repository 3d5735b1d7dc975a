/*
 * Confirm handler for the remark dialog. It reads the typed text from the RemarkModifyDialog. Only
 * when the text is not empty does it send the remark change for uin through the friend list
 * handler and store it as the row's temporary remark.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.tencent.mobileqq.activity.contact.newfriend.RecommendFriendViewHolder;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.data.MayKnowRecommend;
import com.tencent.mobileqq.widget.RemarkModifyDialog;

/** The remark dialog of a may-know row confirmed: the typed remark is set for uin and shown on the row. */
public class RecommendRemarkConfirmListener implements DialogInterface.OnClickListener {
    final RecommendFriendViewHolder holder;
    final MayKnowRecommend recommend;
    final String uin;

    public RecommendRemarkConfirmListener(RecommendFriendViewHolder holder, MayKnowRecommend recommend, String uin) {
        this.holder = holder;
        this.recommend = recommend;
        this.uin = uin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast holds only when this listener is attached to a RemarkModifyDialog.
        String remark = ((RemarkModifyDialog) dialog).getInputText();
        if (TextUtils.isEmpty(remark)) {
            // Empty or null text sends nothing, and any earlier tmpRemark stays as it was.
            return;
        }
        ((FriendListHandler) RecommendFriendViewHolder.getActivity(this.holder).app.getBusinessHandler(1)).modifyFriendRemark(this.uin, remark, false);
        // tmpRemark is set right away, without waiting for the server's answer to the change.
        this.recommend.tmpRemark = remark;
    }
}
