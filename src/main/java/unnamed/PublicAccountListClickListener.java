/*
 * One click listener shared by the title bar's views, dispatching on the view id. The back button
 * finishes the activity, the right title text opens the search dialog, and any other id is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.PublicAccountListActivity;
import com.tencent.qim.R;

/**
 * The title bar's back and search buttons. The "find more accounts" buttons lead to the public
 * account search, which is not in this slice, and do nothing.
 */
public class PublicAccountListClickListener implements View.OnClickListener {
    final PublicAccountListActivity activity;

    public PublicAccountListClickListener(PublicAccountListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.qq_pubacc_list_back) {
            this.activity.finish();
        } else if (v.getId() == R.id.ivTitleBtnRightText) {
            this.activity.showSearchDialog();
        }
    }
}
