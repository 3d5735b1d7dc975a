/*
 * ImageView that can cut a circular notch out of its right edge. onMeasure places a circle with a
 * radius of half the view height, centered just past the right edge. When clipping is on, onDraw
 * excludes that circle before the image is drawn. setClipEnabled only flips the flag and does not
 * request a redraw itself.
 */
package com.qq.story.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.mobileqq.utils.ViewUtils;

/**
 * 圆形裁切ImageView
 */
public final class CircleClipImageView extends android.widget.ImageView {
    /**
     * 裁切圆心相对右边缘的偏移
     */
    private static final int borderOffset =
        ViewUtils.dpToPx(2.0F);

    int measuredWidth;
    int measuredHeight;

    final int originX;
    final int originY;

    int centerX;
    int centerY;

    int radius;

    private boolean clipEnabled;
    private final Path clipPath = new Path();

    public CircleClipImageView(Context context) {
        this(context, null);
    }

    public CircleClipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // TODO: 目前没有算上padding,margin等...

        originX = 0;
        originY = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        // For example, a 100x40 px view with a 4px offset gives center (104, 20) and radius 20, so
        // the notch covers x 84 to 100 at mid-height.
        centerX = measuredWidth + borderOffset;
        centerY = (0 + measuredHeight) / 2;
        radius = measuredHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipEnabled) {
            canvas.save();

            clipPath.reset();
            clipPath.addCircle(centerX, centerY, radius, Path.Direction.CCW);
            // DIFFERENCE removes the circle from the drawable area. The save/restore pair keeps
            // this clip from affecting later drawing on the same canvas.
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        }
        super.onDraw(canvas);
        if (clipEnabled) {
            canvas.restore();
        }
    }

    public void setClipEnabled(boolean enabled) {
        this.clipEnabled = enabled;
    }
}
