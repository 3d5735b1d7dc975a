/*
 * A FrameLayout that clips its children to a rectangle with only the top two corners rounded;
 * setNeedRound turns the clipping on and off.
 */
package com.qq.im.profile.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {

    private Path roundPath;
    public int cornerRadius;
    private boolean needRound = true;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = getResources().getDimensionPixelOffset(2131559324);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (needRound) {
            if (roundPath == null) {
                roundPath = new Path();
            }
            // The path is reused and rebuilt on each draw so it follows the current size.
            roundPath.reset();

            // The rectangle extends cornerRadius pixels below the bottom edge, so the lower
            // rounded corners fall outside the view. For example, height 300 and radius 12 give a
            // rectangle 312 high.
            Rect rect = new Rect(0, 0,
                    getWidth(), getHeight() + (int) (cornerRadius + 0.5f));
            RectF rectF = new RectF(rect);
            roundPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CCW);
            roundPath.setFillType(Path.FillType.EVEN_ODD);
            // Clipping happens in dispatchDraw, so it affects only the children and not this
            // layout's own background.
            canvas.clipPath(roundPath);
        }

        super.dispatchDraw(canvas);
    }

    public void setNeedRound(boolean needRound) {
        if (this.needRound != needRound) {
            this.needRound = needRound;
            // Redraws only when the value actually changes.
            invalidate();
        }
    }
}
