/*
 * Animator end listener: when inOut is false, the view becomes INVISIBLE and the fragment's
 * animatingOut flag is cleared; when inOut is true, the end changes nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.qq.im.profile.views.QIMProfileFragment;

/** At the end of a fade: a faded-out view is hidden. */
public class FadeAnimatorListener extends AnimatorListenerAdapter {
    final QIMProfileFragment fragment;
    final View view;
    final boolean inOut;

    public FadeAnimatorListener(QIMProfileFragment fragment, View view, boolean inOut) {
        this.fragment = fragment;
        this.view = view;
        this.inOut = inOut;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.inOut) {
            // INVISIBLE keeps the view's layout space, unlike GONE.
            this.view.setVisibility(View.INVISIBLE);
            this.fragment.animatingOut = false;
        }
    }
}
