/*
 * Stacks entries in a single column at x = 0, each placed below the previous one. offsetY carries
 * the running height across entries, so one instance serves one walk. The no-argument form uses a
 * default paint and zero spacing.
 */
package com.qq.im.capture.text.model;

import android.text.TextPaint;

import unnamed.FontVisitor;

public class ConvertVerticalLineVisitor
    implements FontVisitor
{

    private int offsetY;
    private int lineSpacing;
    private TextPaint paint;

    public ConvertVerticalLineVisitor()
    {
        this(new TextPaint(), 0);
    }

    public ConvertVerticalLineVisitor(TextPaint paint, int lineSpacing)
    {
        this.paint = paint;
        this.lineSpacing = lineSpacing;
    }


    @Override
    public Object visit(TopFontConnector topfontconnector)
    {
        if (topfontconnector.fontInfo instanceof NormalFontInfo)
        {
            android.graphics.Paint.FontMetrics fontmetrics = paint.getFontMetrics();
            NormalFontInfo normalfontinfo = (NormalFontInfo)topfontconnector.fontInfo;
            float bottom = fontmetrics.bottom;
            float top = fontmetrics.top;
            normalfontinfo.x = 0;
            float currentY = offsetY;
            float ascent = Math.abs(fontmetrics.ascent);
            // Example: offsetY 0, spacing 10, font height 40 and ascent 30 give y = 80 and move
            // offsetY to 50.
            normalfontinfo.y = (int)(ascent + currentY + (float)lineSpacing + (bottom - top));
            offsetY = (int)((float)offsetY + ((float)lineSpacing + (bottom - top)));
        } else
        if (topfontconnector.fontInfo instanceof BitmapFontInfo)
        {
            BitmapFontInfo bitmapfontinfo = (BitmapFontInfo)topfontconnector.fontInfo;
            bitmapfontinfo.x = 0;
            // Bitmap entries step by their own height, set by the bitmap visitor; if it is unset,
            // the step is only the spacing.
            bitmapfontinfo.y = (int)(offsetY + lineSpacing + bitmapfontinfo.height);
            offsetY = (int)(bitmapfontinfo.height + (float)lineSpacing + (float)offsetY);
        }
        return topfontconnector.next.accept(this);
    }

    @Override
    public Object visit(BottomFontConnector bottomfontconnector)
    {
        return bottomfontconnector;
    }
}
