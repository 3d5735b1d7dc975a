/*
 * On dismissal, hides the soft keyboard tied to the activity's searchEditText, plays the given
 * slideDown animation on rootLayout, and clears isSearching. The animation and the input method
 * manager are supplied by whoever creates the listener, so this class only applies them in that
 * order.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import com.tencent.mobileqq.activity.PublicAccountListActivity;

/** The search dialog closed: the keyboard goes, the screen slides back down, searching ends. */
public class SearchDialogDismissListener implements DialogInterface.OnDismissListener {
    final PublicAccountListActivity activity;
    final int titleHeight;
    final TranslateAnimation slideDown;
    final InputMethodManager inputMethodManager;

    public SearchDialogDismissListener(PublicAccountListActivity activity, int titleHeight, TranslateAnimation slideDown, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.titleHeight = titleHeight;
        this.slideDown = slideDown;
        this.inputMethodManager = inputMethodManager;
    }

    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden for the window that holds searchEditText, so its token is passed;
        // flag 0 asks for no extra hide conditions.
        this.inputMethodManager.hideSoftInputFromWindow(this.activity.searchEditText.getWindowToken(), 0);
        this.activity.rootLayout.startAnimation(this.slideDown);
        this.activity.isSearching = false;
    }
}
