/*
 * Reacts only to an animation ending, and Android also calls onAnimationEnd after a cancel. If the
 * controller reports touch as active at that point, the controller's fade-in Runnable is posted to
 * the UI handler, so it runs on the main thread after this callback returns.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qq.im.video.controller.VIAController;
import com.tencent.mobileqq.app.ThreadManager;

/** The chat list has faded out: when the finger has already lifted, it comes back. */
public class VIAFadeAnimatorListener extends AnimatorListenerAdapter {
    private final VIAController controller;

    public VIAFadeAnimatorListener(VIAController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (VIAController.accessTouchActive(controller)) {
            ThreadManager.getUIHandler().post(VIAController.accessFadeInRunnable(controller));
        }
    }
}
