/*
 * Long-press handler that copies the model's title to the system clipboard as plain text labeled
 * "search". String.valueOf turns a null title into the text "null" instead of failing. Returning
 * true consumes the long press, so no click follows it.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.search.model.ISearchResultModel;
import com.tencent.mobileqq.search.presenter.ContactSearchResultPresenter;

/** A long press on a result row copies the result's name. */
public class ContactLongClickListener implements View.OnLongClickListener {

    final ContactSearchResultPresenter presenter;
    final ISearchResultModel model;

    public ContactLongClickListener(ContactSearchResultPresenter presenter, ISearchResultModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("search", String.valueOf(model.getTitle())));
        return true;
    }
}
