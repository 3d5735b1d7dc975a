/*
 * Holds one line of text with its bounds and baseline offset; it draws the text shifted by (dx,
 * dy), or has a background drawer paint only the bounds' rectangle.
 */
package com.qq.im.capture.text;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextPaint;

public class PerLineModel extends BaseTextModel
{
    protected String text;
    protected float yOffset;

    public PerLineModel(int maxWidth, int lineHeight, TextPaint paint, String text, RectF bounds, float yOffset)
    {
        super(maxWidth, lineHeight, paint, bounds);
        this.text = text;
        this.yOffset = yOffset;
    }

    public void drawText(Canvas canvas, int dx, int dy)
    {
        if(canvas != null)
        {
            int endPos = this.text.length();
            // The x is the bounds' left edge. The baseline y is yOffset below the bounds' top.
            // Both are shifted by the given delta.
            canvas.drawText(this.text, 0, endPos, this.bounds.left + dx, this.yOffset + dy + this.bounds.top, paint);
        }
    }

    public void drawWithBackground(Canvas canvas, BaseBackgroundDrawer backgroundDrawer, int dx, int dy)
    {
        backgroundDrawer.drawRectBackground(canvas, bounds, dx, dy);
    }
}
