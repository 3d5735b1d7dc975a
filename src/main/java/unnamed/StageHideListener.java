package unnamed;

import android.animation.Animator;

import com.tencent.mobileqq.hotchat.ui.HotChatPttStageView;

/**
 * Tracks the stage view's hide animation. Start sets animating, and end marks the view hidden and
 * clears animating. Cancel and repeat leave both flags as they are.
 */
public class StageHideListener implements Animator.AnimatorListener {
    final HotChatPttStageView stageView;

    public StageHideListener(HotChatPttStageView stageView) {
        this.stageView = stageView;
    }

    /**
     * visible turns false only after the hide animation has fully finished.
     */
    public void onAnimationEnd(Animator animation) {
        stageView.visible = false;
        stageView.animating = false;
    }

    public void onAnimationStart(Animator animation) {
        stageView.animating = true;
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
