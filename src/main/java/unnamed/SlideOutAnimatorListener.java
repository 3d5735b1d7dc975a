/*
 * Listens to the animation that slides the stage out. At the start it stores the negated slide
 * distance as currentMargin, and at the end it marks the stage expanded and sets a different
 * background.
 */
package unnamed;

import android.animation.Animator;

import com.tencent.mobileqq.hotchat.HotChatPttStageControl;

/**
 * 滑出动画监听器
 * — 文件名: unnamed/SlideOutAnimatorListener.java
 */
public class SlideOutAnimatorListener implements Animator.AnimatorListener {

    final HotChatPttStageControl control;
    final int slideDistance;

    public SlideOutAnimatorListener(HotChatPttStageControl control, int slideDistance) {
        this.control = control;
        this.slideDistance = slideDistance;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // For a slideDistance of 120, currentMargin becomes -120, so a top-margin update that
        // later lands on -120 is skipped as unchanged.
        this.control.currentMargin = -this.slideDistance;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        HotChatPttStageControl c = this.control;
        c.setStageExpanded(true);
        c.stageView.setBackgroundResource(2130844278);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
