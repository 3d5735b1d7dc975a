/*
 * Places entries in one horizontal row, left to right, with no gap. currentX carries the running x
 * across entries, so each walk needs a new instance. Bitmap entries rely on widths set earlier by
 * the bitmap visitor.
 */
package com.qq.im.capture.text.model;

import android.text.TextPaint;

import unnamed.FontVisitor;

public class SetPaintVisitor
    implements FontVisitor
{

    private int currentX;
    private TextPaint paint;

    public SetPaintVisitor(int textSize, int color)
    {
        paint = new TextPaint();
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextSize(textSize);
        paint.setColor(color);
    }

    @Override
    public Object visit(TopFontConnector topfontconnector)
    {
        if (topfontconnector.fontInfo instanceof NormalFontInfo)
        {
            NormalFontInfo normalfontinfo = (NormalFontInfo)topfontconnector.fontInfo;
            // Width is truncated to int before advancing; widths 30 and 45 put entries at x 0 and
            // 30 and leave currentX at 75.
            int textWidth = (int)paint.measureText(normalfontinfo.text, 0, normalfontinfo.text.length());
            android.graphics.Paint.FontMetrics fontmetrics = paint.getFontMetrics();
            float bottom = fontmetrics.bottom;
            float top = fontmetrics.top;
            float ascent = Math.abs(fontmetrics.ascent);
            normalfontinfo.x = currentX;
            normalfontinfo.width = textWidth;
            normalfontinfo.height = bottom - top;
            // Plain text gets y equal to the ascent; bitmaps get y 0 because their text was
            // already drawn at the ascent inside the bitmap.
            normalfontinfo.y = (int)ascent;
            currentX = currentX + textWidth;
        } else
        if (topfontconnector.fontInfo instanceof BitmapFontInfo)
        {
            BitmapFontInfo bitmapfontinfo = (BitmapFontInfo)topfontconnector.fontInfo;
            bitmapfontinfo.x = currentX;
            bitmapfontinfo.y = 0;
            currentX = (int)(bitmapfontinfo.width + (float)currentX);
        }
        return topfontconnector.next.accept(this);
    }

    @Override
    public Object visit(BottomFontConnector bottomfontconnector)
    {
        return bottomfontconnector;
    }
}
