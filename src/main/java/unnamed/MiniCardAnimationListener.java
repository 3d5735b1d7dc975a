/*
 * Animation listener for the mini card screen that shows the activity's progress view once the
 * animation ends; it ignores start and repeat events.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.qq.im.profile.QIMMiniCardActivity;

public class MiniCardAnimationListener implements Animation.AnimationListener {
    final QIMMiniCardActivity activity;

    public MiniCardAnimationListener(QIMMiniCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Visibility is set only here, so the progress view stays in its earlier state for the whole
     * animation.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // 让它出现
        QIMMiniCardActivity.getProgressView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
