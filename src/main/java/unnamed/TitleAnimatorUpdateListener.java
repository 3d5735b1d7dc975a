/*
 * Applies one uniform scale to the title text on every animator frame, with the formula chosen by
 * the selected flag.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.qq.im.profile.views.ProfileTabTitleView;

/** Scales a tab title between its normal (0) and selected (1) size as the animator runs. */
public class TitleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ProfileTabTitleView view;
    final boolean selected;

    public TitleAnimatorUpdateListener(ProfileTabTitleView view, boolean selected) {
        this.view = view;
        this.selected = selected;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // The text size is already the final one; the value runs to 1 when selected and to 0 when
        // not, so both end at scale 1.
        float scale = this.selected ? ProfileTabTitleView.getNormalScale(this.view) + (1.0f - ProfileTabTitleView.getNormalScale(this.view)) * value
                : 1.0f + (ProfileTabTitleView.getSelectedScale(this.view) - 1.0f) * value;
        // Worked example: when selected with a normal scale of 0.8, a value of 0.5 gives 0.8 + 0.2
        // × 0.5 = 0.9; when unselected with a selected scale of 1.25, 0.5 gives 1.125. X and Y get
        // the same value so the text keeps its proportions.
        this.view.titleText.setScaleX(scale);
        this.view.titleText.setScaleY(scale);
    }
}
