/*
 * Passes the row's PhoneContact and the presenter's face bitmap to the presenter's
 * ContactAddFriendCallback.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.search.fragment.ContactAddFriendCallback;
import com.tencent.mobileqq.search.presenter.ContactSearchResultMobilePresenter;

/** The add button or action label of a phone contact row asks the screen to add the contact. */
public class PhoneContactClickListener implements View.OnClickListener {

    final ContactSearchResultMobilePresenter presenter;
    final PhoneContact contact;

    public PhoneContactClickListener(ContactSearchResultMobilePresenter presenter, PhoneContact contact) {
        this.presenter = presenter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        // The callback and bitmap are fetched at click time rather than at construction, so they
        // reflect the presenter's current state; with no callback set the tap is ignored.
        ContactAddFriendCallback callback = ContactSearchResultMobilePresenter.getAddFriendCallback(presenter);
        if (callback != null) {
            callback.onAddFriend(contact, ContactSearchResultMobilePresenter.getFaceBitmap(presenter));
        }
    }
}
