/*
 * Hides the hot-picture panel once its hide animation has finished. It dismisses the popup window
 * if one exists and is showing, then sets the hide view to GONE. Start, cancel and repeat are
 * ignored.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.tencent.mobileqq.hotpic.HotPicMainPanel;

public class HotPicPanelHideListener implements Animator.AnimatorListener {
    final HotPicMainPanel HotPicMainPanel;

    public HotPicPanelHideListener(HotPicMainPanel hotPicMainPanel) {
        this.HotPicMainPanel = hotPicMainPanel;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        // The popup is optional, so both the null check and the isShowing check guard dismiss.
        if (HotPicMainPanel.popupWindow != null && HotPicMainPanel.popupWindow.isShowing()) {
            HotPicMainPanel.popupWindow.dismiss();
        }
        HotPicMainPanel.hideView.setVisibility(View.GONE);
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
