/*
 * Listener that only acts at the end of the animation: it shows the activity's searchDialog. The
 * two slide animations and the title height are kept with it; start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.tencent.mobileqq.activity.PublicAccountListActivity;

/** When the screen has slid up by the title bar's height, the search dialog is shown in its place. */
public class SlideAnimationListener implements Animation.AnimationListener {
    final PublicAccountListActivity activity;
    final TranslateAnimation slideUp;
    final TranslateAnimation slideDown;
    final int titleHeight;

    public SlideAnimationListener(PublicAccountListActivity activity, TranslateAnimation slideUp, TranslateAnimation slideDown, int titleHeight) {
        this.activity = activity;
        this.slideUp = slideUp;
        this.slideDown = slideDown;
        this.titleHeight = titleHeight;
    }

    public void onAnimationStart(Animation animation) {}

    public void onAnimationRepeat(Animation animation) {}

    public void onAnimationEnd(Animation animation) {
        // The animation can end after the activity has begun closing; the dialog is not shown
        // then.
        if (!this.activity.isFinishing()) {
            this.activity.searchDialog.show();
        }
    }
}
