/*
 * Computes the bounding box of all entries in a chain and returns it when the walk reaches the
 * end. The box starts inverted so that the first entry sets every side. A chain with no entries
 * returns that inverted box, with left greater than right.
 */
package com.qq.im.capture.text.model;

import android.graphics.RectF;

import unnamed.FontInfo;
import unnamed.FontVisitor;

public class TextRegionVisitor
    implements FontVisitor
{

    private RectF region;

    public TextRegionVisitor()
    {
        region = new RectF();
        region.left = Float.MAX_VALUE;
        region.top = Float.MAX_VALUE;
        region.right = -Float.MAX_VALUE;
        region.bottom = -Float.MAX_VALUE;
    }

    @Override
    public Object visit(TopFontConnector topfontconnector)
    {
        FontInfo fontinfo = topfontconnector.fontInfo;
        if (region.left > (float)fontinfo.x)
        {
            region.left = fontinfo.x;
        }
        if (region.top > (float)fontinfo.y)
        {
            region.top = fontinfo.y;
        }
        if (region.right < (float)fontinfo.x + fontinfo.width)
        {
            region.right = (float)fontinfo.x + fontinfo.width;
        }
        if (region.bottom < (float)fontinfo.y + fontinfo.height)
        {
            region.bottom = fontinfo.height + (float)fontinfo.y;
        }
        return topfontconnector.next.accept(this);
    }

    @Override
    public Object visit(BottomFontConnector bottomfontconnector)
    {
        return region;
    }
}
