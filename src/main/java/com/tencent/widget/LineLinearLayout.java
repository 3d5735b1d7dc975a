/*
 * Extends LinearLayout to draw a light gray (#E8E8E8) line along its bottom edge, inset 17dp from
 * each side, after its normal drawing.
 */
package com.tencent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.mobileqq.shortvideo.util.ScreenUtil;

public class LineLinearLayout extends LinearLayout {

    private Paint linePaint;

    public LineLinearLayout(Context context) {
        super(context);
    }

    public LineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is created on the first draw and reused on every later draw.
        if (linePaint == null) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(Color.parseColor("#E8E8E8"));
        }

        // onDraw only runs when the layout is not marked willNotDraw, for example when it has a
        // background. The line's y is getHeight(), the bottom edge.
        canvas.drawLine(ScreenUtil.dpToPx(17.0F), getHeight(), getWidth() - ScreenUtil.dpToPx(17.0F), getHeight(), linePaint);
    }
}
