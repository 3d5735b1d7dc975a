/*
 * Places one short text inside one of three bubble bitmaps, choosing the bubble the text fits
 * best. setText tries each bubble through fitText, which shrinks the text size until the text fits
 * that bubble's text box. setText then compares line counts and how much of each box the text
 * fills to pick currentIndex. draw paints the chosen bitmap and its layout, and getWidth and
 * getHeight report that bitmap's size. fitText overwrites textLayout and the paint size on every
 * attempt, so setText restores both for the chosen bubble at the end.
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

import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

public class PeopleSickTextItem extends DynamicTextItem {
    private RectF bgRect;
    /**
     * Four values per bubble. The first two, in dp, are the width and height of the text box used
     * for fitting, and the last two are the text offset used when drawing.
     */
    private static float[] offsets = { 41, 36, 0, 0, 123, 33, 0, 0, 192, 43, 0, 0, };

    /**
     * Text size range per bubble in dp, tried from max down to min in steps of 2. Bubble 1 tries
     * 30, 28 and so on down to 20, while bubbles 0 and 2 try one size each.
     */
    private static int[] maxTextSizes = { 30, 30, 19 };
    private static int[] minTextSizes = { 30, 19, 19 };

    private int currentIndex;
    private float bubblePadding;

    List bitmaps;
    Resources resources;
    private TextPaint textPaint;

    public static final int textSize;
    public static final int maxWidth;

    static {
        Resources resources = BaseApplicationImpl.getContext().getResources();
        textSize = AIOUtils.dp2px(22, resources);
        maxWidth = resources.getDisplayMetrics().widthPixels - TextLayer.HORIZONTAL_PADDING;
    }

    protected PeopleSickTextItem() {
        super(0, null);
    }

    /** The style over its three bubbles (smallest first), with the first text laid out. */
    public PeopleSickTextItem(int type, List texts, Typeface typeface, List bubbles) {
        super(type, texts);
        this.resources = BaseApplicationImpl.getContext().getResources();
        // Copies the bubble list. The list is indexed by currentIndex, which can reach 2, so it
        // needs at least three entries.
        this.bitmaps = new ArrayList(bubbles);
        this.bgRect = new RectF();
        this.textPaint = new TextPaint();
        if (typeface != null) {
            this.textPaint.setTypeface(typeface);
        }
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(-1);
        if (!texts.isEmpty()) {
            setText(0, (String) texts.get(0));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.drawBitmap((Bitmap) bitmaps.get(currentIndex), 0, 0, textPaint);
        if (textLayout != null) {
            // The bitmap sits at the origin, and the text is drawn at the stored offset for the
            // current bubble.
            float offsetX = AIOUtils.dp2px(offsets[currentIndex * 4 + 2], resources);
            float offsetY = AIOUtils.dp2px(offsets[currentIndex * 4 + 3], resources);
            float bubbleLeft = AIOUtils.dp2px(offsets[currentIndex * 4], resources);
            float bubbleTop = AIOUtils.dp2px(offsets[currentIndex * 4 + 1], resources);
            float textWidth = getLayoutWidth(textLayout);
            float textHeight = textLayout.getHeight();
            bubblePadding = AIOUtils.dp2px(2, resources);
            canvas.translate(offsetX, offsetY);
            textLayout.draw(canvas);

            if (isSelected(0)) {
                // The selection background starts bubblePadding before the text's top-left corner.
                bgRect.left = 0 - bubblePadding;
                bgRect.top = 0 - bubblePadding;
                bgRect.right = bubblePadding * 2 + textWidth;
                bgRect.bottom = bubblePadding * 2 + textHeight;
                canvas.drawRoundRect(bgRect, 6, 6, getSelectionPaint());
            }
        }
        canvas.restore();
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    @Override
    public void setText(int idx, String text) {
        super.setText(idx, text);
        String showText = getText(idx);
        if (TextUtils.isEmpty(showText))
            showText = "　";
        showText = limitText(10, showText);
        Point[] points = new Point[3];
        StaticLayout[] layouts = new StaticLayout[3];
        float[] textSizes = new float[3];
        boolean[] ok = new boolean[3];
        int[] lineCounts = new int[3];
        float[] scales = new float[3];

        for (int i = 0; i < 3; i++) {
            points[i] = new Point(0, 0);
            ok[i] = false;
            // fitText leaves its last attempt in textLayout. If it fails, the layout at the
            // bubble's minimum size is still kept for the comparison below.
            ok[i] = fitText(AIOUtils.dp2px(offsets[i * 4], resources), AIOUtils.dp2px(offsets[i * 4 + 1], resources), maxTextSizes[i], minTextSizes[i], showText, points[i]);
            layouts[i] = textLayout;
            // Records the paint size each layout was built at, because the next fitText call
            // changes it.
            textSizes[i] = textLayout.getPaint().getTextSize();
        }
        int curIndex = 2;
        for (int i = 0; i < 3; i++) {
            textPaint.setTextSize(textSizes[i]);
            lineCounts[i] = layouts[i].getLineCount();
            if (ok[i]) {
                float offsetX = AIOUtils.dp2px(offsets[i * 4], resources);
                float offsetY = AIOUtils.dp2px(offsets[i * 4 + 1], resources);
                float textWidth = getLayoutWidth(layouts[i]);
                float textHeight = layouts[i].getHeight();
                // The score is the text area over the box area; for example, a 100 by 50 text in a
                // 200 by 100 box scores 0.25. A bubble that did not fit scores 0.
                scales[i] = textWidth * textHeight / (offsetX * offsetY);
            } else {
                scales[i] = 0;
            }
            if (QLog.isColorLevel())
                QLog.i("PeopleSickTextItem", 2, "scale:" + scales[i] + " index:" + i);
        }
        // prefer the fitting bubble with fewer lines, otherwise the one the text fills best
        for (int i = 2; i >= 0; i--) {
            // Starting from bubble 2, a bubble replaces the current pick when both fit and it
            // needs fewer lines. It also replaces it when it scores higher and does not need more
            // lines than a fitting pick. For example, with all three fitting, line counts 1, 2, 2
            // and scores 0.3, 0.5, 0.4: bubble 1 beats bubble 2 on score, then bubble 0 beats
            // bubble 1 on lines.
            if (ok[i] && ok[curIndex] && lineCounts[i] < lineCounts[curIndex]) {
                curIndex = i;
                continue;
            }
            if (scales[i] <= scales[curIndex])
                continue;
            if (ok[i] && ok[curIndex] && lineCounts[i] > lineCounts[curIndex])
                continue;
            curIndex = i;
        }

        if (QLog.isColorLevel())
            QLog.i("PeopleSickTextItem", 2, "curIndex:" + curIndex);
        this.currentIndex = curIndex;
        // The loops above leave textLayout and the paint size at other bubbles' values, so both
        // are set back to the chosen bubble.
        textLayout = layouts[curIndex];
        textPaint.setTextSize(textSizes[curIndex]);
    }

    // shrinks the text size in steps of 2 until the text fits the box in at most two lines
    private boolean fitText(int boxWidth, int boxHeight, int maxTextSize, int minTextSize, String text, Point desirePoint) {
        int lineCount = 2;
        boolean fit = false;
        for (int textSize = maxTextSize; textSize >= minTextSize; textSize -= 2) {
            textPaint.setTextSize(AIOUtils.dp2px(textSize, resources));
            textLayout = StaticLayoutWithMaxLines.createStaticLayout(text, 0, text.length(), textPaint, boxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false, null, 0, lineCount);
            fit = true;

            // The attempt fails when text remains past the last allowed line, judged by that
            // line's visible end, or when the layout is taller than the box.
            if (textLayout.getLineCount() >= lineCount && textLayout.getLineVisibleEnd(lineCount - 1) < text.length())
                fit = false;
            if (textLayout.getHeight() > boxHeight)
                fit = false;
            if (fit)
                break;
            desirePoint.set(0, 0);
        }
        if (fit) {
            // On success, the point holds the width and height left unused in the box.
            int dx = (int) (boxWidth - getLayoutWidth(textLayout));
            int dy = boxHeight - textLayout.getHeight();
            desirePoint.set(dx, dy);
        }
        return fit;
    }

    public int getLayoutMode() {
        return 0;
    }

    @Override
    public float getWidth() {
        // The item is sized by the chosen bubble bitmap, not by the text.
        Bitmap bitmap = (Bitmap) bitmaps.get(currentIndex);
        return bitmap.getWidth();
    }

    @Override
    public float getHeight() {
        Bitmap bitmap = (Bitmap) bitmaps.get(currentIndex);
        return bitmap.getHeight();
    }
}
