/*
 * Business card observer for the profile fragment. A successful card change calls refreshUI; a
 * failed change leaves the screen as it is.
 */
package unnamed;

import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.mobileqq.businessCard.BusinessCardObserver;

/** A business card of the account changed: the card is drawn again. */
public class ProfileBusinessCardObserver extends BusinessCardObserver {
    final QIMProfileFragment fragment;

    public ProfileBusinessCardObserver(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onCardChanged(boolean isSuccess) {
        if (isSuccess) {
            this.fragment.refreshUI();
        }
    }
}
