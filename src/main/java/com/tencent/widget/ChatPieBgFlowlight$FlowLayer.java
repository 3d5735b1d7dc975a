/*
 * Drives one sliding, fading drawable layer that ChatPieBgFlowlight paints over its children.
 * start builds a 4-second ValueAnimator that repeats forever and runs through 1, highPoint, 0.7,
 * midPoint, 0. Each frame maps the value to slideProgress and alpha and asks the owner to redraw;
 * the owner's dispatchDraw then calls drawLayer. The drawable is loaded from
 * owner.currentDrawableId only while needsReload is set, either by the owner directly or on a
 * repeat while the layer is nearly transparent, so image swaps happen while the layer is
 * invisible.
 */
package com.tencent.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * 一层一层的图片信息封装
 */
public class ChatPieBgFlowlight$FlowLayer implements ValueAnimator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    public ChatPieBgFlowlight$FlowLayer(ChatPieBgFlowlight flowlight) {
        this.owner = flowlight;
        this.midPoint    = 0.5f;
        this.highPoint   = 0.8f;
    }
    public float midPoint;
    public float highPoint;
    // 一次flash动画过去的移动偏移量
    public float slideProgress;
    // 一次flash动画过去的渐变的透明度的值
    public float alpha;
    public Drawable layerDrawable;
    public ValueAnimator animator;
    final ChatPieBgFlowlight owner;

    /**
     * The animator is built only when none exists, so delay applies only to a fresh animator.
     * Calling start while it is running does nothing.
     */
    public void start(int delay) {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(1f, highPoint, 0.7f, midPoint, 0f);
            animator.addUpdateListener(this);
            animator.addListener(this);
            // infinite loop
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setDuration(4000);
            animator.setStartDelay(delay);
        }
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    /**
     * Nulling the animator makes the next start build a new one. slideProgress and alpha keep
     * their last values until reset.
     */
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
        animator = null;
    }

    public void reset() {
        slideProgress = 0;
        alpha = 0;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With midPoint 0.5 and highPoint 0.8: a value of 1 gives slide 1 and alpha 0, and 0.9
        // gives slide 0.8 and alpha 0.5. At 0.7 the slide is 0.4 and alpha stays at its last value
        // (1). At 0.25 alpha is 0.5 and the slide stays 0. The layer fades in while starting to
        // slide back, reaches the rest position, then fades out.
        float progress = (float) animation.getAnimatedValue();

        if (progress >= midPoint) {
            // 开始横向平移的坐标
            // 从midPoint开始是0，1结束变成1
            this.slideProgress = (progress - midPoint) / (1f - midPoint);

            // 回退的时候，高亮部分要消失
            if (progress >= highPoint) {
                // 如果大于highPoint，alpha就开始进行变化
                // 先从highPoint - 1获取0-1，然后alpha是 1-？进行递减
                this.alpha = 1 - (progress - highPoint) / (1f - highPoint);
            }
        } else {
            this.alpha = progress / midPoint;
        }

        owner.postInvalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // 透明度接近0且动画重复时，重新加载图片
        if (this.alpha < 0.1f) {
            loadDrawable();
        }
    }

    public void loadDrawable() {

        // If currentDrawableId is still 0, needsReload stays true, so a later call can still load.
        if (!this.needsReload) {
            return;
        }

        if (owner.currentDrawableId != 0) {
            layerDrawable = owner.getContext().getResources().getDrawable(owner.currentDrawableId).getConstantState().newDrawable();
            layerDrawable.setBounds(0, 0, owner.layerWidth, owner.layerHeight);
            this.needsReload = false;
        }
    }

    public void drawLayer(Canvas canvas) {
        if (layerDrawable == null) {
            return;
        }

        // Example: offsetX 330 and slideProgress 0.4 shift the layer 132 px left. save and restore
        // keep this translation from reaching the next layer.
        int canvasXOffset = (int) (this.slideProgress * owner.offsetX);
        canvas.save();
        canvas.translate(- canvasXOffset, owner.offsetY);
        layerDrawable.setAlpha((int) (this.alpha * 255));
        layerDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * The owner's showEffect sets this; a successful loadDrawable clears it.
     */
    public boolean needsReload;
}
