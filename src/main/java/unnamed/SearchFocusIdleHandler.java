/*
 * Once the activity's message queue has no pending work, moves focus to the search field and opens
 * the soft keyboard on it through the InputMethodManager system service.
 */
package unnamed;

import android.content.Context;
import android.os.MessageQueue;
import android.view.inputmethod.InputMethodManager;

import com.tencent.mobileqq.activity.contact.addcontact.SearchQQFriendActivity;

public class SearchFocusIdleHandler implements MessageQueue.IdleHandler {
    final SearchQQFriendActivity activity;

    public SearchFocusIdleHandler(SearchQQFriendActivity activity) {
        this.activity = activity;
    }

    public boolean queueIdle() {
        activity.searchEdit.requestFocus();
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.searchEdit, 0);
        // Run once only
        return false;
    }
}
