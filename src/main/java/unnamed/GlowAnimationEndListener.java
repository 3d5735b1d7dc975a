/*
 * Reacts to the end or cancellation of a GlowView pulse. On end, it starts another pulse through
 * GlowView.startPulse with the stored delay and count while the view's isPulsing flag is still
 * set, and otherwise resets the glow. On cancel, it clears isPulsing and puts both glow layers
 * back to scale 1. Both paths drop the view's pulseAnimator reference.
 */
package unnamed;

import android.animation.Animator;

import com.tencent.mobileqq.hotchat.ui.GlowView;

public class GlowAnimationEndListener implements Animator.AnimatorListener {
    /**
     * Shared view whose flags, animator reference and glow layers this listener reads and writes.
     */
    final GlowView glowView;
    final long delayMillis;
    final int pulseCount;

    public GlowAnimationEndListener(GlowView glowView, long delay, int count) {
        this.glowView = glowView;
        this.delayMillis = delay;
        this.pulseCount = count;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // No-op
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (glowView.isPulsing) {
            GlowView.startPulse(glowView, delayMillis, pulseCount);
        } else {
            GlowView.resetGlow(glowView);
        }
        glowView.pulseAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Clearing the flag before restoring the scales keeps later end handling from chaining
        // another pulse.
        glowView.isPulsing = false;
        glowView.outerGlow.setScaleX(1.0f);
        glowView.outerGlow.setScaleY(1.0f);
        glowView.innerGlow.setScaleX(1.0f);
        glowView.innerGlow.setScaleY(1.0f);
        glowView.pulseAnimator = null;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // No-op
    }
}
