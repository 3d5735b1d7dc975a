/*
 * Returns false for every event, so the touch is never consumed and the view's own onTouchEvent
 * still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Lets a control's touches go to its own click handling. */
public class NoopTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
