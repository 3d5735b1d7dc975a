/*
 * Confirm handler of the profile's remark dialog. It sends the typed remark for the shown account
 * through the friend list handler, then shows it on the card at once.
 */
package unnamed;

import android.content.DialogInterface;

import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.widget.RemarkModifyDialog;

/** The remark dialog confirmed: the typed remark is set for the shown friend and shown on the card. */
public class ProfileRemarkConfirmListener implements DialogInterface.OnClickListener {
    final QIMProfileFragment fragment;

    public ProfileRemarkConfirmListener(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String remark = ((RemarkModifyDialog) dialog).getInputText();
        // Only a null remark or a missing allInOne stops it; an empty remark is still sent.
        if ((remark == null) || (this.fragment.cardInfo.allInOne == null)) {
            return;
        }
        ((FriendListHandler) this.fragment.app.getBusinessHandler(1)).modifyFriendRemark(this.fragment.cardInfo.allInOne.uin, remark, true);
        // ProfileFriendListObserver also calls updateRemark on a successful onSetRemark for this
        // account, so the same text can be applied twice.
        this.fragment.updateRemark(remark);
    }
}
