/*
 * Size span that multiplies its absolute size by scaleFactor and applies the same result when
 * measuring and when drawing, so measured widths match the drawn text.
 */
package com.qq.im.capture.textmode;

import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;

public class DefaultCaptureTextTemplate$ScaledAbsouteSizeSpan extends AbsoluteSizeSpan
{
    public DefaultCaptureTextTemplate$ScaledAbsouteSizeSpan(int textSize)
    {
        super(textSize);
    }

    private float scaleFactor = 1;

    @Override
    public void updateDrawState(TextPaint ds)
    {
        ds.setTextSize(super.getSize() * scaleFactor);
    }

    @Override
    public void updateMeasureState(TextPaint ds)
    {
        ds.setTextSize(super.getSize() * scaleFactor);
    }

}
