/*
 * Applies each animated integer from a ValueAnimator as the stage view's top margin and records it
 * in the control's shared currentMargin, which the slide listeners also set.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.hotchat.HotChatPttStageControl;

/**
 * 顶部边距动画更新监听器（备用实现）
 * — 文件名: unnamed/TopMarginUpdaterAlt.java
 * <p>
 * 与 TopMarginUpdater 功能一致。
 */
public class TopMarginUpdaterAlt implements ValueAnimator.AnimatorUpdateListener {

    final HotChatPttStageControl control;
    final int maxOffset;

    public TopMarginUpdaterAlt(HotChatPttStageControl control, int maxOffset) {
        this.control = control;
        this.maxOffset = maxOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final HotChatPttStageControl c = this.control;
        int margin = (Integer) animation.getAnimatedValue();
        if (margin <= 0 && margin >= -maxOffset && margin != c.currentMargin) {
            // The cast assumes the stage view sits in a RelativeLayout, and setLayoutParams is
            // called again so the view lays out with the new margin.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) c.stageView.getLayoutParams();
            params.topMargin = margin;
            c.stageView.setLayoutParams(params);
            c.currentMargin = margin;
        }
    }
}
