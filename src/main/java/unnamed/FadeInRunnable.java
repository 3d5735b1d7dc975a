/*
 * Runnable that clears the controller's list-visible flag, then starts the given animator only
 * when the chat list's alpha is below 1.
 */
package unnamed;

import android.animation.ObjectAnimator;

import com.qq.im.video.controller.VIAController;

/** Brings the faded chat list back. */
public class FadeInRunnable implements Runnable {
    private final VIAController controller;
    private final ObjectAnimator animator;

    public FadeInRunnable(VIAController controller, ObjectAnimator animator) {
        this.controller = controller;
        this.animator = animator;
    }

    @Override
    public void run() {
        VIAController.accessSetListVisibleFlag(controller, false);
        // A list that is already fully opaque skips the animation, so it is not played again.
        if (VIAController.accessChatListView(controller).getAlpha() < 1.0f) {
            animator.start();
        }
    }
}
