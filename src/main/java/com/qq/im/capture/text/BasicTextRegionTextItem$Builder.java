/*
 * Accumulates regions and text styling, then build creates a BasicTextRegionTextItem, copies the
 * region list into it and applies the styling before setting the first text entry. Shadow and
 * outline sizes are passed on in dp, and the item converts them. Regions must be added before
 * build, since setText chooses among them.
 */
package com.qq.im.capture.text;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class BasicTextRegionTextItem$Builder
{

    public BasicTextRegionTextItem$Builder()
    {
        regions = new ArrayList();
        typeface = null;
        hasShadow = false;
        shadowWidth = 0.0F;
        shadowDx = 0.0F;
        shadowDy = 0.0F;
        shadowColor = 0;
        hasOutline = false;
        outlineWidth = 0.0F;
        outlineColor = 0;
        regions.clear();
    }

    public void addRegion(BaseTextRegion basetextregion)
    {
        regions.add(basetextregion);
    }

    public void setTypeface(Typeface typeface1)
    {
        typeface = typeface1;
    }

    public BasicTextRegionTextItem build(int i, List list)
    {
        BasicTextRegionTextItem basictextregiontextitem = new BasicTextRegionTextItem(i, list);
        // The region objects themselves are shared with this builder, not copied.
        basictextregiontextitem.regions.clear();
        basictextregiontextitem.regions.addAll(regions);
        if (typeface != null)
        {
            basictextregiontextitem.setTypeface(typeface);
        }
        // The color is applied even if it was never set; the default 0 is fully transparent as an
        // ARGB value.
        basictextregiontextitem.setTextColor(textColor);
        if (hasShadow)
        {
            basictextregiontextitem.setShadow(shadowWidth, shadowDx, shadowDy, shadowColor);
        }
        // Always called, so the item's outline stays off unless setOutline ran on this builder.
        basictextregiontextitem.setOutline(hasOutline, outlineWidth, outlineColor);
        // Only the first entry is applied, matching the item's text count of one.
        if (!list.isEmpty())
        {
            basictextregiontextitem.setText(0, (String)list.get(0));
        }
        return basictextregiontextitem;
    }

    public void setShadow(float width, float dx, float dy, int color)
    {
        shadowWidth = width;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
        hasShadow = true;
    }

    public void setOutline(float f, int i)
    {
        outlineWidth = f;
        outlineColor = i;
        hasOutline = true;
    }

    public void setTextColor(int i)
    {
        textColor = i;
    }

    ArrayList regions;
    Typeface typeface;
    boolean hasShadow;
    float shadowWidth;
    float shadowDx;
    float shadowDy;
    int shadowColor;
    boolean hasOutline;
    float outlineWidth;
    int outlineColor;
    int textColor;
}
