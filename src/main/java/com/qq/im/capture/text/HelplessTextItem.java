/*
 * Draws one caption over a fixed background bitmap, choosing among three font sizes and wrap
 * widths until the text fits. The constructor measures three reference widths with the shared
 * paint before the first setText, because setText uses them as wrap limits. draw paints the
 * bitmap, centers the layout on a fixed point and draws an offset black copy, then a black outline
 * and a white fill, all with the same TextPaint. Skew and fake bold are turned off again before
 * draw returns. The item's size is the bitmap's size.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.List;

public class HelplessTextItem extends DynamicTextItem {

    /**
     * Wrap widths in pixels, measured in the constructor from reference strings at 30dp, 19dp and
     * 16dp; setText uses them as the widths of the layouts it tries.
     */
    int oneLineWidth = 0; //三个字
    int twoLineWidth = 0; //最多五个字
    int smallLineWidth = 0;
    private RectF bounds = new RectF();
    Bitmap bitmap;
    Resources resources;
    private float shadowOffset;
    private TextPaint paint;

    public HelplessTextItem(int width, List<String> text, Typeface typeface, Bitmap bitmap) {
        super(width, text);
        resources = BaseApplicationImpl.getContext().getResources();
        this.bitmap = bitmap;
        paint = new TextPaint();
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        paint.setAntiAlias(true);
        // Each width field starts at 0, so each of these checks is true during construction; the
        // paint keeps the 16dp size until setText sets its own sizes.
        if (oneLineWidth <= 0) {
            paint.setTextSize(AIOUtils.dp2px(30f, resources));
            oneLineWidth = (int) paint.measureText("三个字");
        }
        if (twoLineWidth <= 0) {
            paint.setTextSize(AIOUtils.dp2px(19f, resources));
            twoLineWidth = (int) paint.measureText("最多五个字");
        }
        if (smallLineWidth <= 0) {
            paint.setTextSize(AIOUtils.dp2px(16f, resources));
            smallLineWidth = (int) paint.measureText("最多五个字");
        }
        // Only the first entry is laid out, matching getTextCount's single text.
        if (!text.isEmpty()) {
            setText(0, text.get(0));
        }
        shadowOffset = AIOUtils.dp2px(2f, resources);
    }

    /**
     * The layout is chosen in three tiers: 30dp wrapped to oneLineWidth is kept if it fits on one
     * line, else 19dp wrapped to twoLineWidth is kept if it takes at most two lines, else 16dp
     * wrapped to smallLineWidth is used. For example, text wider than the three reference
     * characters at 30dp wraps in the first tier, so the second tier is tried.
     */
    @Override
    public void setText(int i, String s) {
        super.setText(i, s);
        String text = getText(i);
        // Null or empty text becomes two spaces, so a layout is still built and draw has a height
        // to center.
        if (TextUtils.isEmpty(text)) {
            text = "  ";
        }
        text = limitText(10,text);
        paint.setTextSize(AIOUtils.dp2px(30f, resources));
        textLayout = StaticLayoutWithMaxLines.createStaticLayout(text , 0, text.length(), paint, oneLineWidth, Layout.Alignment.ALIGN_NORMAL, 0.9f, 0.0f, false, null, 0, 3);
        boolean good = textLayout.getLineCount() == 1;
        if (!good) {
            paint.setTextSize(AIOUtils.dp2px(19f, resources));
            textLayout = StaticLayoutWithMaxLines.createStaticLayout(text, 0, text.length(), paint, twoLineWidth, Layout.Alignment.ALIGN_NORMAL, 0.9f, 0.0f, false, null, 0, 3);
            good = textLayout.getLineCount() <= 2;
        }
        if (!good) {
            paint.setTextSize(AIOUtils.dp2px(16f, resources));
            textLayout = StaticLayoutWithMaxLines.createStaticLayout(text, 0, text.length(), paint, smallLineWidth, Layout.Alignment.ALIGN_NORMAL, 0.9f, 0.0f, false, null, 0, 4);
        }
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    /**
     * The layout's center is placed at (75dp, 55dp) from the bitmap's top-left: at density 1, a
     * 60x40 px layout starts at (45, 35).
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.drawBitmap(bitmap, 0, 0, paint);

        if (textLayout != null) {
            float textW = getLayoutWidth(textLayout);
            float textH = textLayout.getHeight();
            canvas.translate(AIOUtils.dp2px(75f, resources) - textW * 0.5f, AIOUtils.dp2px(55f, resources) - textH * 0.5f);

            // First pass, shifted 1.5dp right and down: black stroke then black fill form a drop
            // shadow; the inner save/restore undoes only this shift.
            canvas.save();
            canvas.translate(AIOUtils.dp2px(1.5f, resources), AIOUtils.dp2px(1.5f, resources));
            paint.setTextSkewX(-0.2f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(AIOUtils.dp2px(4f, resources));
            paint.setColor(0xff000000);
            paint.setFakeBoldText(true);
            textLayout.draw(canvas);
            paint.setStyle(Paint.Style.FILL);
            textLayout.draw(canvas);
            canvas.restore();

            // Second pass at the unshifted position: a 4dp black outline still drawn with fake
            // bold, then fake bold is cleared so the white fill is thinner and the outline shows
            // around it.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(AIOUtils.dp2px(4f, resources));
            paint.setColor(0xff000000);
            textLayout.draw(canvas);
            paint.setFakeBoldText(false);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xffffffff);
            textLayout.draw(canvas);
            paint.setTextSkewX(0.0f);

            // The selection box reaches shadowOffset (2dp) past the top-left, 4x that on the right
            // and 2x at the bottom; with shadowOffset 2 and a 100x50 layout it spans (-2, -2) to
            // (108, 54).
            if (isSelected(0)) {
                bounds.left = -shadowOffset;
                bounds.top = -shadowOffset;
                bounds.right = textW + 4.0f * shadowOffset;
                bounds.bottom = textH + 2.0f * shadowOffset;
                canvas.drawRoundRect(bounds, 6.0f, 6.0f, getSelectionPaint());
            }
        }
        canvas.restore();
    }

    /**
     * Size follows the background bitmap, not the text.
     */
    @Override
    public float getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public float getHeight() {
        return bitmap.getHeight();
    }
}
