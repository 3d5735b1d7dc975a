/*
 * Maps an animated progress value onto the scales of both glow layers, starting from 1. The outer
 * layer moves toward startScale and the inner layer toward endScale.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tencent.mobileqq.hotchat.ui.GlowView;

public class GlowScaleRangeUpdater implements ValueAnimator.AnimatorUpdateListener {
    final GlowView glowView;
    final float startScale;
    final float endScale;

    public GlowScaleRangeUpdater(GlowView glowView, float startScale, float endScale) {
        this.glowView = glowView;
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        // With startScale 1.5 and progress 0.4, the scale is 1 + 0.5 × 0.4 = 1.2. At progress 0
        // both layers sit at 1.
        float scale = 1.0f + (startScale - 1.0f) * progress;
        float innerScale = 1.0f + (endScale - 1.0f) * progress;
        glowView.outerGlow.setScaleX(scale);
        glowView.outerGlow.setScaleY(scale);
        glowView.innerGlow.setScaleX(innerScale);
        glowView.innerGlow.setScaleY(innerScale);
    }
}
