/*
 * Fades the target view's background white from startAlpha to endAlpha in a straight line. It
 * changes only the background color, never the bounds or the matrix. Example: going from 0.8 to 0
 * at t=0.5 gives alpha 0.4, which becomes argb(102, 255, 255, 255).
 */
package com.tencent.mobileqq.widget;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ScrollerRunnable$FlushMessageItemAnimation
        extends Animation {
    private View targetView;
    private float startAlpha;
    private float endAlpha;

    public ScrollerRunnable$FlushMessageItemAnimation(View targetView, float startAlpha, float endAlpha) {
        this.targetView = targetView;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // A null target turns every frame into a no-op.
        if (this.targetView != null) {
            float alpha = this.startAlpha + (this.endAlpha - this.startAlpha) * interpolatedTime;
            this.targetView.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
        }
    }

    @Override
    public boolean willChangeBounds() {
        return false;
    }

    @Override
    public boolean willChangeTransformationMatrix() {
        return false;
    }
}
