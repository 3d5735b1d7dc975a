/*
 * Touch listener that hides the soft keyboard whenever the watched view is touched.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.search.fragment.QIMFollowSearchFragment;

public class QIMFollowSearchTouchListener implements View.OnTouchListener {

    final QIMFollowSearchFragment fragment;

    public QIMFollowSearchTouchListener(QIMFollowSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) BaseApplicationImpl.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Fires on down, move and up alike; returning false keeps the event unconsumed, so the
        // view still handles it.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }
}
