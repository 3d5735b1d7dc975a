/*
 * After the children are drawn, paints a white bar 3 dp wide at the left edge. The bar spans the
 * vertical extent of the tv_desc text's glyphs. The layout expects a descendant with that id.
 */
package com.qq.im.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qim.R;
import com.tencent.mobileqq.activity.aio.AIOUtils;

public class WhiteItemLayout extends RelativeLayout {

    Paint paint;
    RectF bounds = new RectF();

    public WhiteItemLayout(Context context) {
        super(context);
    }

    public WhiteItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        TextView tv = (TextView) findViewById(R.id.tv_desc);
        // The paint is created on the first draw and then reused. bounds is likewise reused, so no
        // objects are allocated on later draws.
        if (paint == null) {
            paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
        }
        Paint.FontMetrics fontMetrics = tv.getPaint().getFontMetrics();
        // ascent minus top removes the font's extra top padding. For example, top -30 and ascent
        // -26 move the bar down 4 px. The bottom is raised by bottom minus descent and then by 2
        // more pixels.
        bounds.set(0, tv.getTop() + (fontMetrics.ascent - fontMetrics.top), AIOUtils.dp2px(3.0F, getContext().getResources()),
                tv.getBottom() - (fontMetrics.bottom - fontMetrics.descent) - 2);
        canvas.drawRect(bounds, paint);
    }
}
