package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.mobileqq.activity.contact.addcontact.SearchQQFriendActivity;

public class CancelClickListener2 implements View.OnClickListener {
    final SearchQQFriendActivity activity;

    public CancelClickListener2(SearchQQFriendActivity activity) {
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
