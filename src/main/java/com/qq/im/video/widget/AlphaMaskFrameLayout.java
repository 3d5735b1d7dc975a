/*
 * Fades the top and bottom edges of every child to transparency. Each child is drawn into its own
 * offscreen layer, and a gradient rectangle drawn with DST_OUT then erases the child's pixels,
 * fully at the edge and not at all maskHeight pixels in. The gradient shader and the cached width
 * and height are set in onSizeChanged, so the mask follows the size from the last layout.
 */
package com.qq.im.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mobileqq.shortvideo.util.ScreenUtil;

public class AlphaMaskFrameLayout extends FrameLayout {

    /**
     * 遮罩的高度
     */
    private int maskHeight;

    /**
     * 绘制遮罩的画笔
     */
    private Paint maskPaint = new Paint();

    private int width;
    private int height;

    private static final int[] gradientColors = new int[]{0xFFFFFFFF, 0x00000000};
    private static final float[] gradientPositions = new float[]{0f, 1f};

    public AlphaMaskFrameLayout(Context context) {
        this(context, null);
    }

    public AlphaMaskFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaMaskFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps the child only where the mask is transparent, so the opaque-white start of
        // the gradient removes the edge row completely.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        maskHeight = ScreenUtil.dip2px(15.0F);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maskPaint.setShader(new LinearGradient(0, 0, 0, maskHeight, gradientColors, gradientPositions, Shader.TileMode.CLAMP));

        width = getWidth();
        height = getHeight();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // save canvas
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        boolean b = super.drawChild(canvas, child, drawingTime);

        // draw top mask
        canvas.drawRect(0, 0, width, maskHeight, maskPaint);

        // draw bottom mask
        int saveCount = canvas.save();
        // Rotating 180 degrees about the centre moves the top band to the bottom; with height 1000
        // and maskHeight 30, y becomes 1001 minus y, so the band covers rows 971 to 1001 with its
        // opaque end at the bottom edge.
        canvas.rotate(180, width / 2, height / 2 + 0.5f);
        canvas.drawRect(0, 0, width, maskHeight, maskPaint);
        canvas.restoreToCount(saveCount);

        // restore
        canvas.restoreToCount(count);
        return b;
    }
}
