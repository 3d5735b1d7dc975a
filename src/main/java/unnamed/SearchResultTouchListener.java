/*
 * Hides the soft keyboard of the activity's searchEditText on every touch event on the result
 * view, not just at the start of a gesture.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.mobileqq.activity.PublicAccountListActivity;

/** Touching the results hides the keyboard; the touch goes on to the list. */
public class SearchResultTouchListener implements View.OnTouchListener {
    final PublicAccountListActivity activity;
    final InputMethodManager inputMethodManager;

    public SearchResultTouchListener(PublicAccountListActivity activity, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }

    public boolean onTouch(View v, MotionEvent event) {
        this.inputMethodManager.hideSoftInputFromWindow(this.activity.searchEditText.getWindowToken(), 0);
        // Returning false lets the view go on to handle scrolling and clicks; the listener only
        // adds the keyboard hiding.
        return false;
    }
}
