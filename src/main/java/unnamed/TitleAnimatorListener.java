/*
 * Animator listener that sets the title view's stored animator back to null when a run ends, and
 * also after a cancel, since Android calls onAnimationEnd then too.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qq.im.profile.views.ProfileTabTitleView;

/** Clears the title's animator when its run ends. */
public class TitleAnimatorListener extends AnimatorListenerAdapter {
    final ProfileTabTitleView view;

    public TitleAnimatorListener(ProfileTabTitleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ProfileTabTitleView.setAnimator(this.view, null);
    }
}
