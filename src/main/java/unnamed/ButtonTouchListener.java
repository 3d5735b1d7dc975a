/*
 * Touch feedback for the profile's title buttons: half alpha on press and full alpha again on
 * release or cancel, applied to whichever view receives the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qq.im.profile.views.QIMProfileFragment;

/** Dims a title button while it is pressed. */
public class ButtonTouchListener implements View.OnTouchListener {
    final QIMProfileFragment fragment;

    public ButtonTouchListener(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.5f);
        } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
            v.setAlpha(1.0f);
        }
        // Returning false lets the button's own click handling still see the events.
        return false;
    }
}
