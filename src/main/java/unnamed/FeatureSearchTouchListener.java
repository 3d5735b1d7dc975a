/*
 * Touch listener that hides the soft keyboard whenever the watched view is touched.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.search.fragment.FeatureSearchFragment;

public class FeatureSearchTouchListener implements View.OnTouchListener {

    final FeatureSearchFragment fragment;

    public FeatureSearchTouchListener(FeatureSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) BaseApplicationImpl.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs for every touch action, down, move and up alike; returning false leaves the event
        // unconsumed, so the view still scrolls and clicks as usual.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }
}
