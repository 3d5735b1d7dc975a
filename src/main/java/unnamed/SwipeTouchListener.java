/*
 * Touch listener that records the raw Y at touch-down. On release it fires the controller's call
 * action if the finger moved vertically by more than the touch slop.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.qq.im.video.controller.VIAController;

/** A swipe on the call button acts like its click; a tap is left to the click. */
public class SwipeTouchListener implements View.OnTouchListener {
    private final VIAController controller;
    private float downY;

    public SwipeTouchListener(VIAController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw Y is measured on the screen, so it does not shift if the view moves during the
            // touch.
            downY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getRawY() - downY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
            // Returning true consumes the swipe's up event, so the view's click does not also
            // fire; shorter moves return false.
            VIAController.accessPerformCallAction(controller);
            return true;
        }
        return false;
    }
}
