/*
 * Runnable that, unless the controller reports a touch as active, sets its list-visible flag and
 * starts the animator.
 */
package unnamed;

import android.animation.ObjectAnimator;

import com.qq.im.video.controller.VIAController;

/** A press on the chat list during a call fades the list out, so the videos show. */
public class FadeOutRunnable implements Runnable {
    private final VIAController controller;
    private final ObjectAnimator animator;

    public FadeOutRunnable(VIAController controller, ObjectAnimator animator) {
        this.controller = controller;
        this.animator = animator;
    }

    @Override
    public void run() {
        // While a touch is active, nothing changes, not even the flag.
        if (!VIAController.accessTouchActive(controller)) {
            VIAController.accessSetListVisibleFlag(controller, true);
            animator.start();
        }
    }
}
