/*
 * Listens to the animation that slides the stage back. At the start it zeroes the shared
 * currentMargin and swaps the background, and at the end it marks the stage not expanded.
 */
package unnamed;

import android.animation.Animator;

import com.tencent.mobileqq.hotchat.HotChatPttStageControl;

/**
 * 滑回动画监听器
 * — 文件名: unnamed/SlideBackAnimatorListener.java
 */
public class SlideBackAnimatorListener implements Animator.AnimatorListener {

    final HotChatPttStageControl control;

    public SlideBackAnimatorListener(HotChatPttStageControl control) {
        this.control = control;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        final HotChatPttStageControl c = this.control;
        // With currentMargin already 0, a TopMarginUpdater update that lands on 0 is skipped as
        // unchanged.
        c.currentMargin = 0;
        c.stageView.setBackgroundResource(2130838077);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.control.setStageExpanded(false);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
