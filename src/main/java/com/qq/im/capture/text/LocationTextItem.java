/*
 * Lays out one location text under an optional icon bitmap and draws both centred on a common
 * width. The constructor loads the shared resources and calls initPaint to set up the paint and
 * sizes, then lays out the first text through setText. setText fixes layoutWidth and itemWidth,
 * and draw uses itemWidth to centre both the icon and the text. draw is also where totalHeight is
 * computed, so getHeight reports the height from the most recent draw.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.List;

public class LocationTextItem extends DynamicTextItem {
    private Typeface typeface;
    private Bitmap iconBitmap;
    private float layoutWidth;
    private float itemWidth;
    private float totalHeight;
    private TextPaint textPaint;
    private float textSize;
    private float maxTextWidth;

    /**
     * Shared by all instances and fetched by the first constructor that finds it unset.
     */
    private static Resources resources;

    private float margin;
    private float spacing;
    private float bubblePadding;
    private RectF bgRect = new RectF();

    public LocationTextItem(int layoutMode, List texts, Bitmap iconBitmap, Typeface typeface) {
        super(layoutMode, texts);
        if (resources == null) {
            resources = BaseApplicationImpl.getContext().getResources();
        }
        this.iconBitmap = iconBitmap;
        this.typeface = typeface;
        initPaint();
        if (!texts.isEmpty()) {
            setText(0, (String) texts.get(0));
        }
    }

    private void initPaint() {
        // Every size is given in dp and converted to pixels: 15 for the text, 3 for the margin, 7
        // between icon and text, and 2 around the selection background.
        textSize = AIOUtils.dp2px(15, resources);
        margin = AIOUtils.dp2px(3, resources);
        spacing = AIOUtils.dp2px(7, resources);
        bubblePadding = AIOUtils.dp2px(2, resources);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(-1);
        textPaint.setTextSize(textSize);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        // The text wraps at the measured width of this fixed sample string at the text size, so
        // the wrap width depends on the typeface set just above.
        maxTextWidth = textPaint.measureText("最多十个字字个十多最.");
    }


    @Override
    public void draw(Canvas canvas) {
        float left;
        float height = 0;
        if (iconBitmap != null) {
            // Centres the icon horizontally: with itemWidth 200 and a 60-pixel icon, the icon
            // starts at x 70.
            float iconLeft = itemWidth / 2 - iconBitmap.getWidth() / 2.0F;
            canvas.save();
            canvas.translate(iconLeft, 0);
            canvas.drawBitmap(iconBitmap, 0, 0, textPaint);
            canvas.restore();

            height = iconBitmap.getHeight();
        }

        // This translate sits outside save/restore, so the text and the selection background below
        // are both placed relative to the text's top edge.
        canvas.translate(0, spacing + height);
        left = itemWidth / 2 - textLayout.getWidth() / 2.0F;
        canvas.save();
        canvas.translate(left, 0);
        textLayout.draw(canvas);
        canvas.restore();

        totalHeight = height + spacing + textLayout.getHeight();

        // 画背景
        if (isSelected(0)) {
            // The background spans the laid-out text width centred in the item, widened by
            // bubblePadding on every side.
            bgRect.left = itemWidth / 2 - layoutWidth / 2 - bubblePadding;
            bgRect.top = -bubblePadding;
            bgRect.right = itemWidth / 2 + layoutWidth / 2 + bubblePadding;
            bgRect.bottom = textLayout.getHeight() + bubblePadding;
            canvas.drawRoundRect(bgRect, 6, 6, getSelectionPaint());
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
            // Empty text is replaced by two full-width spaces so the layout still has a measurable
            // size.
            showText = "　　";
        }
        textLayout = StaticLayoutWithMaxLines.createStaticLayout(showText, 0, showText.length(), textPaint,
                (int) maxTextWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false, null, 0, 4);
        // When the layout reaches four lines, the text is cut at the end of the fourth line and a
        // trailing newline or carriage return is dropped. For example, a fourth line that ends at
        // index 12 on a newline leaves the first 11 characters. The layout is then rebuilt from
        // the shortened text.
        if (textLayout.getLineCount() == 4) {
            int lineEnd = Math.min(textLayout.getLineEnd(3), showText.length());
            if (lineEnd > 0) {
                String str = showText.substring(0, lineEnd);
                if (str.endsWith("\n") || str.endsWith("\r")) {
                    showText = showText.substring(0, lineEnd - 1);
                } else {
                    showText = showText.substring(0, lineEnd);
                }
            }
        }
        textLayout = StaticLayoutWithMaxLines.createStaticLayout(showText, 0, showText.length(), textPaint,
                (int) maxTextWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false, null, 0, 4);
        layoutWidth = getLayoutWidth(textLayout);
        // The item is as wide as the wider of the icon and the text, and draw uses this width as
        // its centring axis.
        itemWidth = Math.max(iconBitmap != null ? iconBitmap.getWidth() : 0, layoutWidth);
    }

    @Override
    public float getWidth() {
        return itemWidth;
    }

    @Override
    public float getHeight() {
        return totalHeight;
    }


}
