/*
 * Draws one piece of text as vertical columns of single characters over a background bitmap.
 * setText filters the text and drops newlines, then splits it into one or two columns. From the
 * length it derives the character size, the column gaps, the content rectangle and which of three
 * bitmaps to use, and draw reads those fields. The paints are built once in the constructor, while
 * each setText call overwrites the text and layout fields.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.troop.utils.TroopFileUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApathyTextFilter;

public class ApathyTextItem extends DynamicTextItem
{

    /**
     * Sizes are given in dp and converted to pixels below; resources is set before initPaints
     * because that method converts stroke and shadow sizes through it. Only the first list entry
     * is applied, as getTextCount is 1. With an empty list setText never runs, displayText stays
     * empty and isEmpty reports true.
     */
    public ApathyTextItem(int i, List list, Typeface typeface, Bitmap bitmap,
            Bitmap bitmap1, Bitmap bitmap2)
    {
        super(i, list);
        verticalPadding = 4;
        horizontalPadding = 4;
        maxWidth = 36;
        maxHeight = 36;
        maxTextHeight = 95;
        maxFontSize = 180;
        baselineRatio = 0.85F;
        scaleFactor = 0.9F;
        splitDivisor = 2.0F;
        columns = new ArrayList();
        backgroundRect = new RectF();
        contentRect = new RectF();
        layoutType = 1;
        displayText = "";
        singleBitmap = bitmap;
        doubleBitmap = bitmap1;
        tripleBitmap = bitmap2;
        resources = BaseApplicationImpl.getContext().getResources();
        verticalPadding = AIOUtils.dp2px(verticalPadding, resources);
        maxWidth = AIOUtils.dp2px(maxWidth, resources);
        horizontalPadding = AIOUtils.dp2px(horizontalPadding, resources);
        maxHeight = AIOUtils.dp2px(maxHeight, resources);
        maxTextHeight = AIOUtils.dp2px(maxTextHeight, resources);
        maxFontSize = AIOUtils.dp2px(maxFontSize, resources);
        // topInset copies the padding after conversion, so it is in pixels too; it is added above
        // and below the text on top of verticalPadding.
        topInset = verticalPadding;
        initPaints(typeface);
        i = Math.min(list.size(), getTextCount());
        for (int j = 0; j < i; j++)
        {
            setText(j, (String)list.get(j));
        }

    }

    private void initPaints(Typeface typeface)
    {
        fillPaint = new TextPaint();
        fillPaint.setTypeface(typeface);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#045389"));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint = new TextPaint();
        strokePaint.setTypeface(typeface);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setColor(Color.parseColor("#ddf3fd"));
        strokePaint.setStrokeWidth(AIOUtils.dp2px(2.0F, resources));
        strokePaint.setShadowLayer(AIOUtils.dp2px(1.0F, resources), AIOUtils.dp2px(1.0F, resources), AIOUtils.dp2px(1.0F, resources), Color.parseColor("#33000000"));
    }

    @Override
    public void draw(Canvas canvas)
    {
        Bitmap bitmap;
        bitmap = null;
        if (1 == layoutType)
        {
            bitmap = singleBitmap;
        } else
        if (2 == layoutType)
        {
            bitmap = doubleBitmap;
        } else
        if (3 == layoutType)
        {
            bitmap = tripleBitmap;
        }
        // The whole bitmap is stretched into contentRect, so its shape follows the text length,
        // not the image.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), contentRect, null);
        if (isSelected(0))
        {
            canvas.drawRoundRect(backgroundRect, 6F, 6F, getSelectionPaint());
        }
        fillPaint.setTextSize(charSize);
        strokePaint.setTextSize(charSize);
        // Text is centered on x, so x is the middle of the first drawn column: half a cell in from
        // the padding and column offset.
        int j = (int)((double)charSize * 0.5D + (double)horizontalPadding + (double)columnOffset);
        // The baseline sits baselineRatio (0.85) of a cell down, below both top paddings; it is
        // reset to this value after each column.
        int i = (int)((float)verticalPadding + charSize * baselineRatio + (float)topInset);
        // Columns are drawn vertically, one character at a time, starting from the last column.
        int k = columns.size() - 1;
        while (k >= 0) 
        {
            String s = (String)columns.get(k);
            int length = s.length();
            for (int l = 0; l < length; l++)
            {
                canvas.drawText(s.substring(l, l + 1), j, i, strokePaint);
                canvas.drawText(s.substring(l, l + 1), j, i, fillPaint);
                i = (int)((float)i + charSize);
            }

            // Columns step right by one cell plus columnSpacing; because the last column is drawn
            // first, the first chunk of text ends up rightmost.
            j = (int)((float)j + ((float)columnSpacing + charSize));
            i = (int)((float)verticalPadding + charSize * baselineRatio + (float)topInset);
            k--;
        }

    }

    @Override
    public boolean isSelectable()
    {
        return true;
    }

    @Override
    public int getTextCount()
    {
        return 1;
    }

    @Override
    public float getWidth()
    {
        return contentRect.width();
    }

    @Override
    public float getHeight()
    {
        return contentRect.height();
    }

    @Override
    public void setText(int i, String s)
    {
        super.setText(i, s);
        // Only this filtered, normalized, newline-free string is split, measured and drawn.
        s = TroopFileUtils.normalizeText(getFilteredText(i, new ApathyTextFilter(this))).replaceAll("\n", "");
        displayText = s;
        columns.clear();
        i = s.length();
        // For more than 10 characters there are two columns of 10, and anything after the 20th
        // character is not shown. For example, maxWidth 72 px and maxFontSize 360 px give min(360
        // / 10, 72 / 2) = 36, scaled to 32.4. The spare width of 72 - 64.8 = 7.2 split in three
        // gives columnOffset 2, used as both margin and gap.
        if (i > 10)
        {
            columns.add(s.substring(0, 10));
            columns.add(s.substring(10, Math.min(20, i)));
            charSize = Math.min(maxFontSize / 10, (float)maxWidth / splitDivisor);
            applyScale();
            columnOffset = (int)(((float)maxWidth - charSize * 2.0F) / 3F);
            columnSpacing = columnOffset;
            contentRect.set(0.0F, 0.0F, maxWidth + horizontalPadding * 2, charSize * 10F + (float)verticalPadding * 2.0F + (float)topInset * 2.0F);
            layoutType = 3;
        } else
        if (i > 5)
        {
            // For six to ten characters, five go in the first column and the rest in the second;
            // the size is cut to whole pixels before scaling and the content is five cells tall.
            columns.add(s.substring(0, 5));
            columns.add(s.substring(5, i));
            charSize = (int)Math.min((float)(maxTextHeight / 5), (float)maxWidth / splitDivisor);
            applyScale();
            columnOffset = (int)(((float)maxWidth - charSize * 2.0F) / 3F);
            columnSpacing = columnOffset;
            contentRect.set(0.0F, 0.0F, maxWidth + horizontalPadding * 2, charSize * 5F + (float)verticalPadding * 2.0F + (float)topInset * 2.0F);
            layoutType = 2;
        } else
        if (i > 1)
        {
            // For two to five characters there is one column whose cells share maxTextHeight. For
            // example, 4 characters with maxTextHeight 190 px and maxWidth 72 px give min(72, 190
            // / 4 = 47) = 47, scaled to 42.3, and columnOffset (72 - 42.3) / 2 = 14 centers the
            // column.
            columns.add(s);
            charSize = Math.min(maxWidth, maxTextHeight / i);
            applyScale();
            columnOffset = (int)(((float)maxWidth - charSize) / 2.0F);
            columnSpacing = 0;
            contentRect.set(0.0F, 0.0F, maxWidth + horizontalPadding * 2, charSize * (float)i + (float)verticalPadding * 2.0F + (float)topInset * 2.0F);
            layoutType = 2;
        } else
        {
            // Zero or one character gets a single full-width cell; an empty string adds an empty
            // column, so draw paints only the bitmap.
            columns.add(s);
            charSize = maxWidth;
            applyScale();
            contentRect.set(0.0F, 0.0F, maxWidth + horizontalPadding * 2, charSize + (float)verticalPadding * 2.0F + (float)topInset * 2.0F);
            columnOffset = (int)(((float)maxWidth - charSize) / 2.0F);
            columnSpacing = 0;
            layoutType = 1;
        }
        // The selection highlight is inset from the content by 1.2 times each padding on every
        // side.
        backgroundRect.set(contentRect.left + (float)horizontalPadding * 1.2F, contentRect.top + (float)verticalPadding * 1.2F, contentRect.right - (float)horizontalPadding * 1.2F, contentRect.bottom - (float)verticalPadding * 1.2F);
    }

    @Override
    public boolean isEmpty()
    {
        return TextUtils.isEmpty(displayText) || super.isEmpty();
    }

    private void applyScale()
    {
        // Each setText branch calls this once, after picking a size and before the column offsets,
        // which use the scaled size.
        charSize = charSize * scaleFactor;
    }

    private Resources resources;
    private TextPaint strokePaint;
    private TextPaint fillPaint;
    private Bitmap singleBitmap;
    private Bitmap doubleBitmap;
    private Bitmap tripleBitmap;
    private int verticalPadding;
    private int horizontalPadding;
    private int maxWidth;
    private int maxHeight;
    private int maxTextHeight;
    private int maxFontSize;
    private float baselineRatio;
    private float scaleFactor;
    private float charSize;
    private int columnOffset;
    private int columnSpacing;
    private float splitDivisor;
    private ArrayList columns;
    private RectF backgroundRect;
    private RectF contentRect;
    private int topInset;
    /**
     * Picks the background in draw: 1 uses the single, 2 the double and 3 the triple bitmap.
     */
    private int layoutType;
    private String displayText;
}
