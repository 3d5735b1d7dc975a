/*
 * Replaces a span of text with the same characters drawn at a fixed text size. It also reports
 * font metrics whose top and ascent are multiplied by a factor, so the line reserves more room
 * above the baseline. Android measures through getSize, then paints through draw, and each sets
 * the size on the paint it is handed.
 */
package com.qq.im.capture.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class AbsoluteSizeAndLineSpaceSpan extends ReplacementSpan
{

    /**
     * ascentScale multiplies the font's negative top and ascent, so 1.5 turns an ascent of -20
     * into -30, which is 10 pixels more above the baseline.
     */
    public AbsoluteSizeAndLineSpaceSpan(float size, float ascentScale)
    {
        textSize = size;
        scaleY = ascentScale;
    }

    @Override
    public int getSize(Paint paint, CharSequence charsequence, int i, int j,
            Paint.FontMetricsInt fontmetricsint)
    {
        if (charsequence == null)
        {
            return 0;
        }
        paint.setTextSize(textSize);
        if (fontmetricsint != null)
        {
            // Stretch only the upper part of the line to widen the line spacing.
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            fontmetricsint.top = (int)(metrics.top * scaleY);
            fontmetricsint.ascent = (int)(metrics.ascent * scaleY);
            fontmetricsint.descent = metrics.descent;
            fontmetricsint.bottom = metrics.bottom;
            fontmetricsint.leading = metrics.leading;
        }
        // Width is the advance of i..j at textSize, rounded, so 47.6 gives 48.
        return Math.round(paint.measureText(charsequence, i, j));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
            int y, int bottom, Paint paint)
    {
        if (text == null)
        {
            return;
        } else
        {
            paint.setTextSize(textSize);
            canvas.drawText(text, start, end, x, y, paint);
            return;
        }
    }

    private final float scaleY;
    private final float textSize;
}
