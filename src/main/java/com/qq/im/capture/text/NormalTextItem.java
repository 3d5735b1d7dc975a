/*
 * Draws one plain white text at a fixed 22dp size, wrapping at the screen width less the text
 * layer's padding. setText builds a StaticLayout and records the item's width and height: from the
 * font metrics for a single line, or from the widest line and the layout height for several lines.
 * draw takes one of two paths by the same line count. A single line is drawn directly, centred on
 * the item, while several lines are drawn through the layout.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.List;

public class NormalTextItem extends DynamicTextItem {
    public static final int defaultTextSize;
    public static final int maxWidth;
    private TextPaint textPaint;
    private float textWidth;
    private float textHeight;

    private RectF bgRect = new RectF();

    static {
        Resources resources = BaseApplicationImpl.getContext().getResources();
        defaultTextSize = AIOUtils.dp2px(22, resources);
        maxWidth = resources.getDisplayMetrics().widthPixels - TextLayer.HORIZONTAL_PADDING;
    }

    public NormalTextItem(int idx, List texts) {
        super(idx, texts);
        textPaint = new TextPaint();
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(defaultTextSize);
        textPaint.setColor(-1);
        // This LEFT setting overrides the CENTER set above; draw later switches alignment for each
        // path.
        textPaint.setTextAlign(Paint.Align.LEFT);
        if (!texts.isEmpty()) {
            setText(0, (String) texts.get(0));
        }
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
        if (TextUtils.isEmpty(showText)) {
            // Empty text falls back to two full-width spaces so the item keeps a visible size.
            showText = "　　";
        }
        textLayout = new StaticLayout(showText, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        if (textLayout.getLineCount() == 1) {
            textWidth = textPaint.measureText(showText);
            // For one line, the height is the font's ascent-to-descent span rather than the layout
            // height, which matches how draw centres the line.
            textHeight = textPaint.descent() - textPaint.ascent();
        } else {
            // With several lines, the width is the widest line rather than the wrap width.
            float w = 0;
            for (int i = 0; i < textLayout.getLineCount(); i++) {
                w = Math.max(w, textLayout.getLineWidth(i));
            }
            textWidth = w;
            textHeight = textLayout.getHeight();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (textLayout != null) {
            if (textLayout.getLineCount() == 1) {
                canvas.save();
                // Moves the origin to the item's centre, so CENTER alignment and the baseline
                // below place the text symmetrically around it.
                canvas.translate(getWidth() / 2, getHeight() / 2);
                textPaint.setTextAlign(Paint.Align.CENTER);
                // This baseline centres the glyphs vertically on the origin: with ascent -20 and
                // descent 6, it is 7.
                float baseline = -((textPaint.descent() + textPaint.ascent()) / 2);
                String showText = getText(0);
                if (TextUtils.isEmpty(showText)) {
                    showText = "　　";
                }
                canvas.drawText(showText, 0, baseline, textPaint);
                // 画背景
                if (isSelected(0)) {
                    // The background uses the measured text width and the rounded-up metrics
                    // height, centred on the origin.
                    int width = (int) textPaint.measureText(showText);
                    int height = (int) (Math.ceil(textPaint.descent() - textPaint.ascent()));
                    bgRect.left = -width / 2.0F;
                    bgRect.top = -height / 2.0F;
                    bgRect.right = width / 2.0F;
                    bgRect.bottom = height / 2.0F;
                    canvas.drawRoundRect(bgRect, 6, 6, getSelectionPaint());
                }

                canvas.restore();
            } else {
                // Restores LEFT because the single-line path leaves the paint at CENTER, and the
                // layout draws with this same paint.
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.save();
                textLayout.draw(canvas);
                // 画背景
                if (isSelected(0)) {
                    float width = getLayoutWidth(textLayout);
                    float height = textLayout.getHeight();
                    bgRect.left = 0;
                    bgRect.top = 0;
                    bgRect.right = width;
                    bgRect.bottom = height;
                    canvas.drawRoundRect(bgRect, 6, 6, getSelectionPaint());
                }
                canvas.restore();
            }
        }
    }

    @Override
    public float getWidth() {
        return textWidth;
    }

    @Override
    public float getHeight() {
        return textHeight;
    }

    public int getLayoutMode() {
        return 0;
    }

}
