/*
 * Click handler that empties the activity's searchEditText. Any TextWatcher on that field sees
 * this change like a normal edit.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.PublicAccountListActivity;

/** Empties the search text (which clears the results). */
public class ClearTextClickListener implements View.OnClickListener {
    final PublicAccountListActivity activity;

    public ClearTextClickListener(PublicAccountListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.searchEditText.setText("");
    }
}
