/*
 * Friend list observer for the profile fragment. Events are matched against the shown account's
 * uin in allInOne, and only successful events for that account reach the card.
 */
package unnamed;

import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.mobileqq.app.FriendListObserver;

/** Friend changes of the shown account: a set remark is shown, an added friend refreshes the card. */
public class ProfileFriendListObserver extends FriendListObserver {
    final QIMProfileFragment fragment;

    public ProfileFriendListObserver(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSetRemark(boolean isSuccess, String uin, String remark) {
        // Failures, other accounts and a card without allInOne are ignored; the remark is passed
        // on as given, null included.
        if ((isSuccess) && (this.fragment.cardInfo.allInOne != null) && (uin != null) && (uin.equals(this.fragment.cardInfo.allInOne.uin))) {
            this.fragment.updateRemark(remark);
        }
    }

    @Override
    protected void onAddFriendResult(boolean isSuccess, String uin, boolean added) {
        if ((isSuccess) && (this.fragment.cardInfo.allInOne != null) && (uin != null) && (uin.equals(this.fragment.cardInfo.allInOne.uin))) {
            // refreshUI runs whatever the added flag says.
            this.fragment.refreshUI();
        }
    }
}
