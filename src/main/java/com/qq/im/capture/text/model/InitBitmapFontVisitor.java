/*
 * Renders the text of each bitmap entry into a new bitmap and records that bitmap's size;
 * plain-text entries pass through unchanged. The paint is fixed at construction, and a null
 * typeface keeps the paint's default.
 */
package com.qq.im.capture.text.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;

import unnamed.FontVisitor;

public class InitBitmapFontVisitor
    implements FontVisitor
{

    private TextPaint paint;

    public InitBitmapFontVisitor(int textSize, int color, Typeface typeface)
    {
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextSize(textSize);
        paint.setColor(color);
        if (typeface != null)
        {
            paint.setTypeface(typeface);
        }
    }

    @Override
    public Object visit(TopFontConnector topfontconnector)
    {
        if (topfontconnector.fontInfo instanceof BitmapFontInfo)
        {
            BitmapFontInfo bitmapfontinfo = (BitmapFontInfo)topfontconnector.fontInfo;
            int textWidth = (int)paint.measureText(bitmapfontinfo.text, 0, bitmapfontinfo.text.length());
            android.graphics.Paint.FontMetrics fontmetrics = paint.getFontMetrics();
            float bottom = fontmetrics.bottom;
            float top = fontmetrics.top;
            float ascent = Math.abs(fontmetrics.ascent);
            // Height is bottom minus top of the font metrics and the text is drawn at the ascent,
            // so the whole glyph fits. An empty text measures 0 wide, and Bitmap.createBitmap
            // throws for a zero width.
            Bitmap bitmap = Bitmap.createBitmap(textWidth, (int)(bottom - top), android.graphics.Bitmap.Config.ARGB_4444);
            (new Canvas(bitmap)).drawText(bitmapfontinfo.text, 0.0F, ascent, paint);
            bitmapfontinfo.bitmap = bitmap;
            bitmapfontinfo.width = bitmap.getWidth();
            bitmapfontinfo.height = bitmap.getHeight();
        }
        return topfontconnector.next.accept(this);
    }

    @Override
    public Object visit(BottomFontConnector bottomfontconnector)
    {
        return bottomfontconnector;
    }
}
