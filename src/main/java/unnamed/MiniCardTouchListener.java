/*
 * Gives touch feedback: the view dims to half opacity on press and returns to full opacity on
 * release or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qq.im.profile.QIMMiniCardActivity;

public class MiniCardTouchListener implements View.OnTouchListener {
    final QIMMiniCardActivity activity;

    public MiniCardTouchListener(QIMMiniCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5F);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                v.setAlpha(1.0F);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
