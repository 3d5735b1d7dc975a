package unnamed;

import android.animation.ValueAnimator;

import com.tencent.mobileqq.hotchat.ui.HotChatPttStageView;

/**
 * Fades the stage content in by copying each animated Float into contentView's alpha. The animator
 * must produce Float values.
 */
public class StageFadeInUpdater implements ValueAnimator.AnimatorUpdateListener {
    final HotChatPttStageView stageView;

    public StageFadeInUpdater(HotChatPttStageView stageView) {
        this.stageView = stageView;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        Float alpha = (Float) animation.getAnimatedValue();
        stageView.contentView.setAlpha(alpha.floatValue());
    }
}
