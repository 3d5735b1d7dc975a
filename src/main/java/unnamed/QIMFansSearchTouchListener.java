/*
 * Touch listener that dismisses the soft keyboard on any touch of the watched view.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.search.fragment.QIMFansSearchFragment;

public class QIMFansSearchTouchListener implements View.OnTouchListener {

    final QIMFansSearchFragment fragment;

    public QIMFansSearchTouchListener(QIMFansSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) BaseApplicationImpl.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Called for each touch action; returning false lets the view go on handling the event, so
        // scrolling and clicks still work.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }
}
