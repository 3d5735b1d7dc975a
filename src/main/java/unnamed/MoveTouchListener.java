/*
 * Moves the touched view vertically by changing its translationY, clamped so it stays within the
 * chat pie's root layout. Each move adds the change in raw Y since the previous event, then stores
 * the new raw Y; every action is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qq.im.video.controller.VIAController;

/** Drags the local video up and down inside the chat's root layout. */
public class MoveTouchListener implements View.OnTouchListener {
    private final VIAController controller;
    private float lastY;

    public MoveTouchListener(VIAController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                View root = VIAController.accessChatPie(controller).rootLayout;
                // Example: root 1000 high and a view 200 high at top 100 give max 700 and min
                // -100, so a translation of 650 dragged by +80 ends at 700.
                float max = Math.max(0, root.getHeight() - view.getHeight() - view.getTop());
                float y = view.getTranslationY() + event.getRawY() - lastY;
                view.setTranslationY(Math.max(-view.getTop(), Math.min(max, y)));
                lastY = event.getRawY();
                return true;
            default:
                return true;
        }
    }
}
