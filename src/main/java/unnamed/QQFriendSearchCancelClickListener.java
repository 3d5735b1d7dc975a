/*
 * Click handler for the cancel button of SearchQQFriendActivity; it holds the activity for as long
 * as the view keeps the listener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.mobileqq.activity.contact.addcontact.SearchQQFriendActivity;

public class QQFriendSearchCancelClickListener implements View.OnClickListener {
    final SearchQQFriendActivity activity;

    public QQFriendSearchCancelClickListener(SearchQQFriendActivity activity) {
        this.activity = activity;
    }

    /**
     * Reports RESULT_CANCELED to the caller before finishing, so the caller can tell this apart
     * from a confirmed search.
     */
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
