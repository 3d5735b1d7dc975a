/*
 * Opens the activity's search dialog when a touch on the view ends, instead of letting the view
 * handle the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.mobileqq.activity.PublicAccountListActivity;

/** Touching the list's search bar opens the search dialog. */
public class SearchEditTouchListener implements View.OnTouchListener {
    final PublicAccountListActivity activity;

    public SearchEditTouchListener(PublicAccountListActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP triggers, so one tap opens the dialog once rather than on every down and
        // move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.activity.showSearchDialog();
        }
        // Returning true consumes every event, so the view never gets focus or its own touch
        // handling from these touches.
        return true;
    }
}
