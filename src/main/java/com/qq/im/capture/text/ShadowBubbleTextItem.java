/*
 * Draws a text entry inside one of three speech-bubble bitmaps and picks the bubble that suits the
 * text best. setText lays the text out for each bubble's text area, shrinking the size until it
 * fits, scores each result, and keeps the winner's index, layout and text size. draw, getWidth and
 * getHeight then all read that index. The bitmaps list must line up with the four-value groups of
 * bubbleBounds, and it needs at least three entries, since the index can reach 2.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

public class ShadowBubbleTextItem extends DynamicTextItem
{
    Resources resources = BaseApplicationImpl.getContext().getResources();
    List bitmaps = new ArrayList(3);

    /**
     * Index of the chosen bubble, used for both the bitmaps list and the groups of bubbleBounds.
     */
    private int currentIndex;

    private TextPaint textPaint;

    private RectF outlineRect = new RectF();

    private float outlineWidth;

    // per bubble: text area width, text area height, text area left, text area top
    private static float[] bubbleBounds = { 62.0F, 35.5F, 8.0F, 13.0F, 117.0F, 35.0F, 22.0F, 14.0F, 181.0F, 40.0F, 25.0F, 13.0F };

    public ShadowBubbleTextItem(int id, Typeface typeface, List texts, List bitmapList)
    {
        super(id, texts);
        this.bitmaps.clear();
        this.bitmaps.addAll(bitmapList);
        this.textPaint = new TextPaint();
        if (typeface != null) {
            this.textPaint.setTypeface(typeface);
        }
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(-16777216);
        if (!texts.isEmpty()) {
            setText(0, (String)texts.get(0));
        }
    }


    @Override
    public void draw(Canvas canvas)
    {
        canvas.save();
        canvas.drawBitmap((Bitmap)this.bitmaps.get(this.currentIndex), 0.0F, 0.0F, this.textPaint);
        if (this.textLayout != null)
        {
            // Each bounds group is read as four values starting at currentIndex * 4, converted
            // from dp to px.
            float bubbleX = AIOUtils.dp2px(bubbleBounds[(this.currentIndex * 4 + 2)], this.resources);
            float bubbleY = AIOUtils.dp2px(bubbleBounds[(this.currentIndex * 4 + 3)], this.resources);
            float bubbleWidth = AIOUtils.dp2px(bubbleBounds[(this.currentIndex * 4)], this.resources);
            float bubbleHeight = AIOUtils.dp2px(bubbleBounds[(this.currentIndex * 4 + 1)], this.resources);
            float textWidth = getLayoutWidth(this.textLayout);
            float textHeight = this.textLayout.getHeight();
            this.outlineWidth = AIOUtils.dp2px(2.0F, this.resources);
            // Centers the text in the bubble's text area. Example: a 62dp area with 40dp of text
            // starts 8 + 11 = 19dp from the left.
            canvas.translate(bubbleX + (bubbleWidth - textWidth) * 0.5F, bubbleY + (bubbleHeight - textHeight) * 0.5F);
            this.textLayout.draw(canvas);
            if (isSelected(0))
            {
                this.outlineRect.left = (0.0F - this.outlineWidth);
                this.outlineRect.top = (0.0F - this.outlineWidth);
                this.outlineRect.right = (this.outlineWidth * 2.0F + textWidth);
                this.outlineRect.bottom = (this.outlineWidth * 2.0F + textHeight);
                canvas.drawRoundRect(this.outlineRect, 6.0F, 6.0F, getSelectionPaint());
            }
        }
        canvas.restore();
    }

    @Override
    public void setText(int index, String newText)
    {
        super.setText(index, newText);
        String displayText = getText(index);
        // Empty text is replaced with two spaces so every bubble still gets a layout to measure.
        displayText = limitText(10, TextUtils.isEmpty(displayText) ? "  " : displayText);

        Point[] offsets = new Point[3];
        float[] textSizes = new float[3];
        boolean[] fitted = new boolean[3];
        StaticLayout[] layouts = new StaticLayout[3];

        int i = 0;
        while (i < 3)
        {
            offsets[i] = new Point(0, 0);
            fitted[i] = false;

            // Every bubble starts fitting at 37dp; fitLayout leaves its last attempt in
            // textLayout, even when it fails.
            fitted[i] = fitLayout(AIOUtils.dp2px(bubbleBounds[(i * 4)], this.resources), AIOUtils.dp2px(bubbleBounds[(i * 4 + 1)], this.resources), 37, displayText, offsets[i]);

            layouts[i] = this.textLayout;
            textSizes[i] = this.textLayout.getPaint().getTextSize();
            i += 1;
        }
        float[] scales = new float[3];
        int[] lineCounts = new int[3];
        i = 0;
        while (i < 3)
        {
            this.textPaint.setTextSize(textSizes[i]);
            lineCounts[i] = layouts[i].getLineCount();
            if (fitted[i])
            {
                float bubbleWidth = AIOUtils.dp2px(bubbleBounds[(i * 4)], this.resources);
                float bubbleHeight = AIOUtils.dp2px(bubbleBounds[(i * 4 + 1)], this.resources);
                float textWidth = getLayoutWidth(layouts[i]);
                // The fill ratio is text area over bubble area. A bubble that did not fit scores
                // 0, so it loses to any bubble that fit with the same or fewer lines.
                scales[i] = (layouts[i].getHeight() * textWidth / (bubbleWidth * bubbleHeight));
            }
            else
            {
                scales[i] = 0.0F;
            }
            if (QLog.isColorLevel()) {
                QLog.i("ShadowBubbleTextItem", 2, "scale:" + scales[i] + " index:" + i);
            }
            i += 1;
        }
        // Starts from the last bubble and walks down. A fitted bubble with fewer lines always
        // wins; otherwise the higher fill ratio wins unless both fitted and it needs more lines.
        // Example: all fitted, lines [2,1,1] and ratios [0.8,0.5,0.3] pick bubble 1.
        i = 2;
        int j = 2;
        while (j >= 0)
        {
            if (fitted[j] && fitted[i] && (lineCounts[j] < lineCounts[i]))
            {
                i = j;
            }
            else if ((scales[j] > scales[i]) && (!fitted[j] || !fitted[i] || (lineCounts[j] <= lineCounts[i])))
            {
                i = j;
            }
            j -= 1;
        }
        if (QLog.isColorLevel()) {
            QLog.i("ShadowBubbleTextItem", 2, "curIndex:" + i);
        }
        this.currentIndex = i;
        this.textLayout = layouts[i];
        // Resets the paint to the size the chosen layout was built at, since each fitLayout call
        // left it at another size.
        this.textPaint.setTextSize(textSizes[i]);
    }


    /**
     * Tries sizes of textSize, textSize - 2 and so on down to 16 dp; from 37 the last try is 17.
     * On success, offset receives the spare width and height.
     */
    private boolean fitLayout(int maxWidth, int maxHeight, int textSize, String text, Point offset)
    {
        while (textSize >= 16)
        {
            this.textPaint.setTextSize(AIOUtils.dp2px(textSize, this.resources));
            this.textLayout = StaticLayoutWithMaxLines.createStaticLayout(text, 0, text.length(), this.textPaint, maxWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false, null, 0, 2);

            boolean fits = true;
            // It does not fit if text runs past the second visible line or the layout is taller
            // than the area.
            if ((this.textLayout.getLineCount() > 1) && (this.textLayout.getLineVisibleEnd(1) < text.length())) {
                fits = false;
            }
            if (this.textLayout.getHeight() > maxHeight) {
                fits = false;
            }
            if (fits)
            {
                int j = (int)(maxWidth - getLayoutWidth(this.textLayout));
                offset.set(j, maxHeight - this.textLayout.getHeight());
                return true;
            }
            offset.set(0, 0);
            textSize -= 2;
        }
        return false;
    }

    @Override
    public boolean isSelectable()
    {
        return true;
    }

    public int getItemType()
    {
        return 1;
    }

    @Override
    public float getWidth()
    {
        return ((Bitmap)this.bitmaps.get(this.currentIndex)).getWidth();
    }

    @Override
    public float getHeight()
    {
        return ((Bitmap)this.bitmaps.get(this.currentIndex)).getHeight();
    }

    public int getOrientation()
    {
        return 0;
    }
}
