/*
 * Replaces a run of text with the same characters drawn large, plus a smaller pinyin line centered
 * above them. getSize and draw both take the substring, pass it through the optional text filter
 * and reconfigure the shared Paint through applyPaint before each measurement. getSize raises the
 * line's ascent and top so the pinyin row has room, and draw places the pinyin baseline from the
 * Han font's ascent. Setters only store values, so they take effect on the next layout or draw
 * pass.
 */
package com.qq.im.capture.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import com.tencent.mobileqq.utils.ChnToSpell;

public class PinYinSpan extends ReplacementSpan implements Cloneable {
    private float pinYinTextSize = 24f;

    private float hanZiTextSize = 104f;

    /**
     * Extra room above the pinyin row; getSize reserves it, but draw does not use it when placing
     * the pinyin.
     */
    private int lineSpacing = 16;

    private int pinYinColor = 0xffffffff;

    private int hanZiColor = 0xffffffff;

    private Typeface pinYinTypeface;

    private Typeface hanZiTypeface;

    private PinYinSpan$OnTextDrawListener textDrawListener;

    private PinYinSpan$OnPinYinDrawListener pinYinDrawListener;

    private PinYinSpan$OnHanZiToPinYinListener hanZiToPinYinListener;

    /**
     * Space between the pinyin row and the Han glyphs; it starts at 0 until setGap is called.
     */
    private int gap;

    @Override
    public int getSize(Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fm) {
        // The returned width is the Han text's width at hanZiTextSize only; pinyin is centered
        // over it and does not add to the width.
        String dstText = text.toString().substring(start, end);

        if (null != textDrawListener) {
            dstText = textDrawListener.filter(dstText);
        }

        // Worked example: with a Han ascent of -97, a pinyin height of 28, gap 0 and lineSpacing
        // 16, fm.ascent becomes -97 - 44 = -141, which pushes the line's top up enough to fit the
        // pinyin.
        if (null != fm) {
            applyPaint(paint, PinYinSpan$PaintType.HAN_ZI);
            Paint.FontMetrics hanziFontMetrics = paint.getFontMetrics();

            applyPaint(paint, PinYinSpan$PaintType.PIN_YIN);
            Paint.FontMetrics pinyinFontMetrics = paint.getFontMetrics();
            int pinyinHeight = (int) (pinyinFontMetrics.bottom - pinyinFontMetrics.top);

            fm.ascent = (int) hanziFontMetrics.ascent - (gap + pinyinHeight + lineSpacing);
            fm.top = (int) hanziFontMetrics.top - (pinyinHeight + gap + lineSpacing);
        }
        // Leaves the paint in the HAN_ZI setup, because the metrics reads above ended with
        // PIN_YIN.
        applyPaint(paint, PinYinSpan$PaintType.HAN_ZI);
        return Math.round(paint.measureText(dstText, 0, dstText.length()));

    }

    @Override
    public void draw(Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint) {
        String dstText = text.toString().substring(start, end);

        if (null != textDrawListener) {
            dstText = textDrawListener.filter(dstText);
        }

        // Pinyin is built from the already filtered text, so the filter affects both rows.
        String pinYinText = convertToPinYin(dstText, hanZiToPinYinListener);

        if (null != pinYinDrawListener) {
            pinYinText = pinYinDrawListener.decorate(dstText, pinYinText);
        }

        applyPaint(paint, PinYinSpan$PaintType.PIN_YIN);
        Paint.FontMetrics pinYinFontMetrics = paint.getFontMetrics();
        float pinYinTextWidth = paint.measureText(pinYinText, 0, pinYinText.length());

        applyPaint(paint, PinYinSpan$PaintType.HAN_ZI);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float hanZiTextWidth = paint.measureText(dstText, 0, dstText.length());

        // Centers the pinyin on the Han text; if the pinyin is wider, pinYinX falls left of x and
        // it overhangs both sides.
        float pinYinX = (hanZiTextWidth - pinYinTextWidth) / 2 + x;
        // Worked example: y=200, Han ascent -97, gap 0 and pinyin descent 6 give 97, so the pinyin
        // descenders end just where the Han ascent begins.
        float pinYinY = y - Math.abs(fontMetrics.ascent) - gap - Math.abs(pinYinFontMetrics.descent);

        applyPaint(paint, PinYinSpan$PaintType.PIN_YIN);
        canvas.drawText(pinYinText, 0, pinYinText.length(), pinYinX, pinYinY, paint);

        // 因为设置了textSize所以后面paint的font metric就不对了，所以这里要重新设置一下
        // 也可以把在后面把textSize重新设置一下。
        applyPaint(paint, PinYinSpan$PaintType.HAN_ZI);

        canvas.drawText(dstText, 0, dstText.length(), x, y, paint);
    }

    private static String convertToPinYin(String text, PinYinSpan$OnHanZiToPinYinListener listener) {
        return ChnToSpell.toSpell((null != listener ? listener.convert(text) : text),
                1);
    }

    /**
     * reset() wipes every setting the caller's paint carried, so each setup starts from defaults
     * and a null typeface leaves the default face.
     */
    private void applyPaint(Paint paint, PinYinSpan$PaintType paintType) {
        paint.reset();
        paint.setAntiAlias(true);

        switch (paintType) {
            case PIN_YIN: {
                paint.setTextSize(pinYinTextSize);
                paint.setColor(pinYinColor);

                if (null != pinYinTypeface) {
                    paint.setTypeface(pinYinTypeface);
                }
            }
            break;

            case HAN_ZI: {
                paint.setTextSize(hanZiTextSize);
                paint.setColor(hanZiColor);

                if (null != hanZiTypeface) {
                    paint.setTypeface(hanZiTypeface);
                }
            }
            break;
        }
    }

    public void setPinYinTextSize(float pinYinTextSize) {
        this.pinYinTextSize = pinYinTextSize;
    }

    public void setHanZiTextSize(float hanZiTextSize) {
        this.hanZiTextSize = hanZiTextSize;
    }

    public void setPinYinTypeface(Typeface pinYinTypeface) {
        this.pinYinTypeface = pinYinTypeface;
    }

    public void setHanZiTypeface(Typeface hanZiTypeface) {
        this.hanZiTypeface = hanZiTypeface;
    }

    public void setPinYinDrawListener(PinYinSpan$OnPinYinDrawListener l) {
        this.pinYinDrawListener = l;
    }

    public void setHanZiToPinYinListener(PinYinSpan$OnHanZiToPinYinListener l) {
        this.hanZiToPinYinListener = l;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares typefaces and listeners with the
     * original. Because the class is Cloneable the catch should not run; if it did, the fallback
     * is a span with default settings, not a copy.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return new PinYinSpan();
    }
}
