/*
 * Sets the touched view's alpha to 0.5 on down and back to 1 on up or cancel; handling cancel too
 * keeps the view from staying dim when a parent, such as a scrolling list, takes the gesture away.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qq.im.beginner.BeginnerActivity;

/** Dims a button of the old beginner page while it is pressed; the click itself goes on. */
public class TouchDismissListener implements View.OnTouchListener {
    final BeginnerActivity activity;

    public TouchDismissListener(BeginnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1.0f);
                break;
        }
        return false;
    }
}
