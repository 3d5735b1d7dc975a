/*
 * Describes one place where text can go: a background bitmap, the pixel offset and size of its
 * text area, and font-size limits derived from character counts.
 */
package com.qq.im.capture.text;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;

public class BaseTextRegion
{

    public BaseTextRegion()
    {
        widthCharCount = 0;
        heightCharCount = 0;
        textWidth = 0;
        textHeight = 0;
        maxLines = 2;
    }

    /**
     * Returns the first whole text size, counting down by 1 from 100 dp in pixels, at which i
     * copies of a fixed sample character measure no wider than textWidth and lay out no taller
     * than textHeight. The paint uses the region's typeface when set, plus a shadow layer. For
     * example, with i = 5 and textWidth 300 px it stops at the first size where five characters
     * fit within 300 px. With i = 0 the string is empty, so only the height test decides.
     */
    public int computeFontSize(int i)
    {
        StringBuilder stringbuilder = new StringBuilder();
        for (int j = 0; j < i; j++)
        {
            stringbuilder.append("\u6211");
        }

        TextPaint textpaint = new TextPaint();
        if (typeface != null)
        {
            textpaint.setTypeface(typeface);
        }
        textpaint.setShadowLayer(dpToPx(3F), dpToPx(5F), dpToPx(5F), -1);
        // Shrink the size until the sample text fits the region's width and height.
        int j = AIOUtils.dp2px(100F, BaseApplicationImpl.getApplication().getResources());
        do
        {
            textpaint.setTextSize(j);
            StaticLayout staticlayout = StaticLayoutWithMaxLines.createStaticLayout(stringbuilder, 0, stringbuilder.length(), textpaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false, null, 0, 1);
            if (textpaint.measureText(stringbuilder.toString()) <= (float)textWidth)
            {
                if ((float)staticlayout.getHeight() <= (float)textHeight)
                {
                    return j;
                }
                j--;
            } else
            {
                j--;
            }
        } while (true);
    }

    public int dpToPx(float f)
    {
        return AIOUtils.dp2px(f, BaseApplicationImpl.getApplication().getResources());
    }

    public Bitmap bitmap;
    public int offsetX;
    public int offsetY;
    public int maxWidthFontSize;
    public int maxHeightFontSize;
    int textWidth;
    int textHeight;
    int widthCharCount;
    int heightCharCount;
    public Typeface typeface;
    public int maxLines;
}
