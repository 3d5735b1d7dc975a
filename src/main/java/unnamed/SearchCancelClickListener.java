/*
 * Dismisses the activity's searchDialog on a click; any work done when the dialog closes is left
 * to that dialog's own dismiss listener.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.PublicAccountListActivity;

/** Closes the search dialog. */
public class SearchCancelClickListener implements View.OnClickListener {
    final PublicAccountListActivity activity;

    public SearchCancelClickListener(PublicAccountListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.searchDialog.dismiss();
    }
}
