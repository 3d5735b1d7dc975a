/*
 * Copies a search result's title to the system clipboard as plain text when its row is
 * long-pressed.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.search.model.ISearchResultModel;
import com.tencent.mobileqq.search.presenter.FeatureSearchResultPresenter;

/** A long press on a result row copies the result's name. */
public class FeatureLongClickListener implements View.OnLongClickListener {

    final FeatureSearchResultPresenter presenter;
    final ISearchResultModel model;

    public FeatureLongClickListener(FeatureSearchResultPresenter presenter, ISearchResultModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // String.valueOf turns a null title into the text "null" rather than failing.
        clipboard.setPrimaryClip(ClipData.newPlainText("search", String.valueOf(model.getTitle())));
        // Returning true consumes the long press, so no click or context menu follows it.
        return true;
    }
}
