/*
 * Click handler that dismisses the activity's searchDialog. The field is read at click time, so
 * the dialog must exist by then.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.PublicAccountListActivity;

/** Closes the search dialog. */
public class ClearSearchClickListener implements View.OnClickListener {
    final PublicAccountListActivity activity;

    public ClearSearchClickListener(PublicAccountListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.searchDialog.dismiss();
    }
}
