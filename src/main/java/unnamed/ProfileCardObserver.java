/*
 * Card download observer for the profile fragment. Only a successful, non-null card whose uin
 * matches the shown account reaches updateAccount.
 */
package unnamed;

import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.mobileqq.app.CardObserver;
import com.tencent.mobileqq.data.Card;

/** A new card of the shown account: its account data replace the card's. */
public class ProfileCardObserver extends CardObserver {
    final QIMProfileFragment fragment;

    public ProfileCardObserver(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onCardDownload(boolean isSuccess, Card card) {
        // Cards for other accounts are ignored, and so are downloads that arrive while the
        // fragment has no allInOne or the card has no uin.
        if ((isSuccess) && (card != null) && (this.fragment.cardInfo.allInOne != null) && (card.uin != null) && (card.uin.equals(this.fragment.cardInfo.allInOne.uin))) {
            this.fragment.updateAccount(card, card.uin);
        }
    }
}
