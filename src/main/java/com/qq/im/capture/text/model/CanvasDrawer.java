/*
 * Paints each entry of a connector chain onto a canvas. configure must supply the canvas and paint
 * first; if either is null, nothing is drawn, but the walk still reaches the end.
 */
package com.qq.im.capture.text.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import unnamed.FontVisitor;

public class CanvasDrawer
    implements FontVisitor
{

    private Canvas canvas;
    private Paint paint;



    public CanvasDrawer configure(Canvas canvas1, Paint paint1)
    {
        canvas = canvas1;
        paint = paint1;
        return this;
    }

    @Override
    public Object visit(TopFontConnector topfontconnector)
    {
        if (topfontconnector.fontInfo instanceof NormalFontInfo)
        {
            NormalFontInfo normalfontinfo = (NormalFontInfo)topfontconnector.fontInfo;
            if (canvas != null && paint != null)
            {
                // Adds the stored ascent to y to get the baseline y that drawText expects.
                canvas.drawText(normalfontinfo.text, normalfontinfo.x, normalfontinfo.ascent + normalfontinfo.y, paint);
            }
        } else
        if (topfontconnector.fontInfo instanceof BitmapFontInfo)
        {
            BitmapFontInfo bitmapfontinfo = (BitmapFontInfo)topfontconnector.fontInfo;
            // Missing or recycled bitmaps are skipped rather than drawn.
            if (canvas != null && paint != null && bitmapfontinfo.bitmap != null && !bitmapfontinfo.bitmap.isRecycled())
            {
                canvas.drawBitmap(bitmapfontinfo.bitmap, bitmapfontinfo.x, bitmapfontinfo.y, paint);
            }
        }
        return topfontconnector.next.accept(this);
    }

    @Override
    public Object visit(BottomFontConnector bottomfontconnector)
    {
        // The end marker itself is the walk's result.
        return bottomfontconnector;
    }
}
