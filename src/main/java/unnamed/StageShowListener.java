package unnamed;

import android.animation.Animator;

import com.tencent.mobileqq.hotchat.ui.HotChatPttStageView;

/**
 * Tracks the stage view's show animation. Start sets animating, and end marks the view visible and
 * clears animating. Cancel and repeat leave both flags as they are.
 */
public class StageShowListener implements Animator.AnimatorListener {
    final HotChatPttStageView stageView;

    public StageShowListener(HotChatPttStageView stageView) {
        this.stageView = stageView;
    }

    public void onAnimationStart(Animator animation) {
        stageView.animating = true;
    }

    /**
     * visible turns true only once the show animation has completed.
     */
    public void onAnimationEnd(Animator animation) {
        stageView.visible = true;
        stageView.animating = false;
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
