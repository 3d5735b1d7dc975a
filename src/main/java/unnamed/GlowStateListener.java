/*
 * Tracks the GlowView's scale animation through two flags. Start sets isAnimating and isPulsing.
 * End clears isAnimating and resets the glow only if isPulsing is still set. Cancel always resets
 * the glow. End and cancel both drop the scaleAnimator reference.
 */
package unnamed;

import android.animation.Animator;

import com.tencent.mobileqq.hotchat.ui.GlowView;

public class GlowStateListener implements Animator.AnimatorListener {
    final GlowView glowView;

    public GlowStateListener(GlowView glowView) {
        this.glowView = glowView;
    }

    public void onAnimationStart(Animator animator) {
        glowView.isAnimating = true;
        glowView.isPulsing = true;
    }

    public void onAnimationEnd(Animator animator) {
        glowView.isAnimating = false;
        if (glowView.isPulsing) {
            GlowView.resetGlow(glowView);
        }
        glowView.scaleAnimator = null;
    }

    public void onAnimationCancel(Animator animator) {
        glowView.isAnimating = false;
        glowView.scaleAnimator = null;
        GlowView.resetGlow(glowView);
    }

    public void onAnimationRepeat(Animator animator) {
    }
}
