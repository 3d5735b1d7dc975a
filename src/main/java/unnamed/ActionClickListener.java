/*
 * Passes every click on a row straight to the presenter's action listener, fetched again on each
 * click, with the clicked view as the argument.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.search.presenter.ContactSearchResultPresenter;

/** A tap on a contact row goes to the presenter's action listener, with the row (its model in the tag). */
public class ActionClickListener implements View.OnClickListener {

    final ContactSearchResultPresenter presenter;

    public ActionClickListener(ContactSearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ContactSearchResultPresenter.getActionListener(presenter).onAction(v);
    }
}
