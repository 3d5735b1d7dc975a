/*
 * Collects the settings for one text region, converting offsets and text-area sizes from dp to
 * pixels as they are set. build() then creates a BaseTextRegion and copies them in through
 * applyTo. Setters return the builder so calls can chain, and maxLines defaults to 2 with the
 * character counts at 0.
 */
package com.qq.im.capture.text;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;

public class BaseTextRegion$Builder
{

    public BaseTextRegion$Builder()
    {
        widthCharCount = 0;
        heightCharCount = 0;
        textWidth = 0;
        textHeight = 0;
        maxLines = 2;
    }

    public BaseTextRegion$Builder setOffset(float x, float y)
    {
        offsetX = dpToPx(x);
        offsetY = dpToPx(y);
        return this;
    }

    public BaseTextRegion$Builder setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
        return this;
    }

    public BaseTextRegion$Builder setTypeface(Typeface typeface)
    {
        this.typeface = typeface;
        return this;
    }

    /**
     * width and height are in dp, while i and j are the character counts from which the region's
     * width and height font sizes are derived.
     */
    public BaseTextRegion$Builder setTextArea(float width, float height, int i, int j)
    {
        textWidth = dpToPx(width);
        textHeight = dpToPx(height);
        widthCharCount = i;
        heightCharCount = j;
        return this;
    }

    void applyTo(BaseTextRegion basetextregion)
    {
        basetextregion.bitmap = bitmap;
        basetextregion.offsetX = offsetX;
        basetextregion.offsetY = offsetY;
        basetextregion.textWidth = textWidth;
        basetextregion.textHeight = textHeight;
        basetextregion.widthCharCount = widthCharCount;
        basetextregion.heightCharCount = heightCharCount;
        basetextregion.typeface = typeface;
        // The two limits are computed last because computeFontSize reads the textWidth, textHeight
        // and typeface just copied onto the region; computing them earlier would measure against
        // zero sizes and the default typeface.
        basetextregion.maxWidthFontSize = basetextregion.computeFontSize(basetextregion.widthCharCount);
        basetextregion.maxHeightFontSize = basetextregion.computeFontSize(basetextregion.heightCharCount);
        basetextregion.maxLines = maxLines;
    }

    public BaseTextRegion$Builder setMaxLines(int i)
    {
        maxLines = i;
        return this;
    }

    public int dpToPx(float f)
    {
        return AIOUtils.dp2px(f, BaseApplicationImpl.getApplication().getResources());
    }

    public BaseTextRegion build()
    {
        BaseTextRegion basetextregion = new BaseTextRegion();
        applyTo(basetextregion);
        return basetextregion;
    }

    public Bitmap bitmap;
    public int offsetX;
    public int offsetY;
    int textWidth;
    int textHeight;
    int widthCharCount;
    int heightCharCount;
    public Typeface typeface;
    public int maxLines;
}
