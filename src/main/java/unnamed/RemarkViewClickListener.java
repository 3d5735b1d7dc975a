/*
 * Click listener that forwards a tap to the presenter's add-friend callback, passing the remark
 * view captured at construction rather than the clicked view.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.search.fragment.ContactAddFriendCallback;
import com.tencent.mobileqq.search.presenter.ContactSearchResultMobilePresenter;
import com.tencent.mobileqq.widget.RemarkModifyTextView;

/** A tap on the flashing remark of a just-added contact opens the remark editor. */
public class RemarkViewClickListener implements View.OnClickListener {

    final ContactSearchResultMobilePresenter presenter;
    final RemarkModifyTextView remarkView;

    public RemarkViewClickListener(ContactSearchResultMobilePresenter presenter, RemarkModifyTextView remarkView) {
        this.presenter = presenter;
        this.remarkView = remarkView;
    }

    @Override
    public void onClick(View v) {
        ContactAddFriendCallback callback = ContactSearchResultMobilePresenter.getAddFriendCallback(presenter);
        // The callback is fetched on every click; when it is null the tap is dropped silently, and
        // the remark view handed on is always the captured one.
        if (callback != null) {
            callback.onRemarkClick(remarkView);
        }
    }
}
