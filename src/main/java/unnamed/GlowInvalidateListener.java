/*
 * Copies each animated Float into the GlowView's currentAlpha and redraws the view. Frames that
 * leave the alpha unchanged are skipped entirely.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tencent.mobileqq.hotchat.ui.GlowView;

public class GlowInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    final GlowView glowView;
    /**
     * The elapsed time is a whole number of milliseconds, so any gap of 1 ms or more passes this
     * check. Two updates in the same millisecond give 0 and skip invalidate.
     */
    private static final float FRAME_INTERVAL_MS = 0.05f;

    public GlowInvalidateListener(GlowView glowView) {
        this.glowView = glowView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float newAlpha = (Float) animation.getAnimatedValue();
        if (newAlpha != glowView.currentAlpha) {
            glowView.currentAlpha = newAlpha;
            // Invalidate the view if enough time has elapsed since
            // the last update.
            long currentTime = System.currentTimeMillis();
            if ((float) (currentTime - glowView.lastInvalidateTime) >= FRAME_INTERVAL_MS) {
                glowView.invalidate();
            }
            // The timestamp advances even when invalidate was skipped.
            glowView.lastInvalidateTime = currentTime;
        }
    }
}
