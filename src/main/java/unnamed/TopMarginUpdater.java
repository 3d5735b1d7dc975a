/*
 * Moves the stage view's top margin to each animated value and keeps the control's currentMargin
 * in step, so a repeated value causes no extra layout pass.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.hotchat.HotChatPttStageControl;

/**
 * 顶部边距动画更新监听器
 * — 文件名: unnamed/TopMarginUpdater.java
 */
public class TopMarginUpdater implements ValueAnimator.AnimatorUpdateListener {

    final HotChatPttStageControl control;
    final int maxOffset;

    public TopMarginUpdater(HotChatPttStageControl control, int maxOffset) {
        this.control = control;
        this.maxOffset = maxOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final HotChatPttStageControl c = this.control;
        int margin = (Integer) animation.getAnimatedValue();
        // Only values from -maxOffset to 0 are applied. With maxOffset 200, both -250 and 10 are
        // dropped, and a value equal to currentMargin is skipped.
        if (margin <= 0 && margin >= -maxOffset && margin != c.currentMargin) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) c.stageView.getLayoutParams();
            params.topMargin = margin;
            c.stageView.setLayoutParams(params);
            c.currentMargin = margin;
        }
    }
}
