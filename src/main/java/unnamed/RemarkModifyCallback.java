/*
 * Flash-end listener for a mobile contact search row: it fetches the presenter's add-friend
 * callback at the moment the flash ends and passes onRemarkFlashEnd to it.
 */
package unnamed;

import com.tencent.mobileqq.search.fragment.ContactAddFriendCallback;
import com.tencent.mobileqq.search.presenter.ContactSearchResultMobilePresenter;
import com.tencent.mobileqq.widget.RemarkModifyTextView$AnimationListener;

/** When the remark's flash ends the row stays in remark mode without flashing again. */
public class RemarkModifyCallback implements RemarkModifyTextView$AnimationListener {

    final ContactSearchResultMobilePresenter presenter;

    public RemarkModifyCallback(ContactSearchResultMobilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFlashEnd() {
        ContactAddFriendCallback callback = ContactSearchResultMobilePresenter.getAddFriendCallback(presenter);
        // The callback is looked up on each call rather than cached, so one set or cleared after
        // construction is honoured; a null callback means nothing happens.
        if (callback != null) {
            callback.onRemarkFlashEnd();
        }
    }
}
