/*
 * Animator update listener that copies each animated value onto the view's alpha; the animator
 * must produce Float values, or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.qq.im.profile.views.QIMProfileFragment;

/** Sets the fading view's alpha to the animator's value. */
public class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final QIMProfileFragment fragment;
    final View view;

    public FadeUpdateListener(QIMProfileFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.setAlpha((Float) animation.getAnimatedValue());
    }
}
