package unnamed;

import android.animation.ValueAnimator;

import com.tencent.mobileqq.hotchat.ui.GlowView;

/**
 * Drives the outer glow scale from the animator and derives the inner glow scale from it.
 */
public class GlowScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    final GlowView glowView;
    private static final float OUTER_GLOW_START_SCALE = 1.25f;

    public GlowScaleUpdater(GlowView glowView) {
        this.glowView = glowView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        // Update the outer glow scale.
        glowView.outerGlow.setScaleX(scale);
        glowView.outerGlow.setScaleY(scale);
        // The inner glow follows the outer glow at a fixed ratio.
        float innerScale = scale / OUTER_GLOW_START_SCALE * 1.2741935f;
        glowView.innerGlow.setScaleX(innerScale);
        glowView.innerGlow.setScaleY(innerScale);
    }
}
