/*
 * Draws one line or more of glowing, slanted text inside a frame built from six bitmaps. setText
 * measures the text and chooses a wrap width, then builds a centred layout of at most four lines.
 * From that layout it derives the frame size, the number of edge tiles and the vertical text
 * offset. drawContent reads those fields to paint the glow passes, the sub-colour copy and the
 * main text, and then stamps the corners and tiled edges around them. applyPaintStyle resets the
 * one shared TextPaint before each pass, so every pass must choose its style first.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

public class FluorescenceTextItem extends DynamicTextItem {
    private static final String TAG = FluorescenceTextItem.class.getSimpleName();
    private TextPaint textPaint;
    private Paint paint = new Paint();
    private Bitmap cacheBitmap;

    private Typeface typeface;
    private int textColor = 0xFFFFFFFF;
    private int subTextColor = 0xFFFF0000;
    private int shadowColor = 0xFFFF0000;
    private float textSize;
    private float shadowRadius;
    private float bgShadowRadius;
    private float shadowOffset;
    private float padding;

    private RectF backgroundRect = new RectF();
    private float textWidth;
    /**
     * Set to the layout width in setText, then narrowed to the two top corner widths plus a whole
     * number of top-edge tiles. It is the width getWidth reports and the x the right corners are
     * placed against.
     */
    private float totalWidth;
    /**
     * Layout height plus 0.8 of the two top corner widths, so there is room for the frame above
     * and below the text.
     */
    private float totalHeight;
    /**
     * Whole number of edge tiles that fit between the corners, worked out in setText and used as
     * loop bounds in drawContent.
     */
    private int topRepeatCount;
    private int bottomRepeatCount;
    /**
     * Vertical shift of the text, equal to 0.8 of the top-left corner height, so the text starts
     * below the top frame row.
     */
    private float offsetY;

    // corners: 0 top-left, 1 bottom-left, 2 top-right, 3 bottom-right; 4 top edge, 5 bottom edge
    private List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * The list is copied and must hold exactly six bitmaps, or an IllegalStateException is thrown.
     * initResources runs before setText because setText measures with textPaint.
     */
    public FluorescenceTextItem(int id, List paramList, List bitmaps, Typeface face) {
        super(id, paramList);
        this.bitmaps.addAll(bitmaps);
        if (this.bitmaps.size() != 6) {
            throw new IllegalStateException("FluorescenceText Bitmap size error");
        }
        this.typeface = face;
        initResources();
        if (!paramList.isEmpty()) {
            setText(0, (String) paramList.get(0));
        }
    }

    public void initResources() {
        Resources resources = BaseApplicationImpl.getContext().getResources();
        shadowOffset = resources.getDisplayMetrics().density * 2;
        textSize = AIOUtils.dpToPx(38, resources);
        // Both blur radii are capped at 24 pixels whatever the screen density.
        shadowRadius = Math.min(AIOUtils.dpToPx(4, resources), 24);
        bgShadowRadius = Math.min(AIOUtils.dpToPx(8, resources), 24);
        // These colours replace the field initialisers, so the initialiser values are never used
        // for drawing.
        textColor = 0xFFFFDBDB;
        subTextColor = 0xFFFF4947;
        shadowColor = 0xFFFF4947;
        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        padding = AIOUtils.dpToPx(2, resources);
    }

    @Override
    public void draw(Canvas paramCanvas) {
        // With no layout, for example when the constructor got an empty list and setText never
        // ran, nothing is drawn.
        if (textLayout == null) {
            return;
        }
        if (QLog.isColorLevel()) {
            QLog.d("hardware", 2, "is support " + paramCanvas.isHardwareAccelerated());
        }
        int width = paramCanvas.getWidth();
        int height = paramCanvas.getHeight();
        drawContent(paramCanvas, width, height, false);
    }

    private void drawContent(Canvas canvas, float canvasWidth, float canvasHeight, boolean fillCache) {
        // When filling a cache, the canvas is first wiped to transparent with a CLEAR xfermode,
        // and bitmap filtering and anti-aliasing are forced on.
        if (fillCache) {
            canvas.drawColor(Color.TRANSPARENT);
            Paint clearPaint = new Paint();
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(clearPaint);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
        canvas.save();

        canvas.save();
        // Only the text passes use the offsetY shift; the frame is drawn after this save is
        // restored.
        canvas.translate(0, offsetY);
        canvas.save();
        applyPaintStyle(PaintStyle.TEXT_SHADOW);
        // The glow pass is drawn twice at the origin and twice at the shadow offset; each repeat
        // stacks another shadow layer and deepens the glow.
        for (int i = 0; i < 2; i++) {
            textLayout.draw(canvas);
        }

        canvas.translate(shadowOffset, shadowOffset);

        for (int i = 0; i < 2; i++) {
            textLayout.draw(canvas);
        }
        // A last pass with the wider blur radius, still at the offset position, adds the soft
        // outer halo.
        applyPaintStyle(PaintStyle.TEXT_SHADOW_BG);
        textLayout.draw(canvas);
        canvas.restore();

        canvas.save();
        applyPaintStyle(PaintStyle.SUB_TEXT);
        // The sub-colour copy sits at the same shadowOffset as the glow, so it reads as a solid
        // drop copy under the main text.
        canvas.translate(shadowOffset, shadowOffset);
        textLayout.draw(canvas);
        canvas.restore();

        canvas.save();
        // The main text is drawn last, at the layout origin, so it sits above all the shadow
        // passes.
        applyPaintStyle(PaintStyle.TEXT);
        canvas.translate(0, 0);
        textPaint.setColor(textColor);
        textLayout.draw(canvas);
        if (isSelected(0)) {
            //draw bg
            final float shaderWidth = textWidth;
            int lineCount = textLayout.getLineCount();
            float maxLineWidth = 0;
            for (int i = 0; i < lineCount; i++) {
                maxLineWidth = Math.max(maxLineWidth, textLayout.getLineWidth(i));
            }
            // The selection width is the larger of the wrap width and the widest real line, but
            // never more than totalWidth.
            final float bgWidth = Math.min(Math.max(shaderWidth, maxLineWidth), totalWidth);
            float bgHeight = textLayout.getHeight();
            backgroundRect.left = -padding;
            backgroundRect.top = -padding;
            // The right edge gets six paddings and the left only one; for example, bgWidth 200 and
            // padding 4 give a rectangle from -4 to 224.
            backgroundRect.right = bgWidth + padding * 6;
            backgroundRect.bottom = bgHeight + padding * 2;
            canvas.drawRoundRect(backgroundRect, 6, 6, getSelectionPaint());
        }
        canvas.restore();
        canvas.restore();
        //左上
        canvas.save();
        // The frame pieces use item coordinates from 0 to totalHeight and are drawn with textPaint
        // still in the TEXT style.
        canvas.translate(0, 0);
        canvas.drawBitmap(bitmaps.get(0), 0, 0, textPaint);
        canvas.restore();
        //右上
        canvas.save();
        canvas.translate(totalWidth - bitmaps.get(2).getWidth(), 0);
        canvas.drawBitmap(bitmaps.get(2), 0, 0, textPaint);
        canvas.restore();
        //左下
        canvas.save();
        canvas.translate(0, totalHeight - bitmaps.get(1).getHeight());
        canvas.drawBitmap(bitmaps.get(1), 0, 0, textPaint);
        canvas.restore();
        //右下
        canvas.save();
        canvas.translate(totalWidth - bitmaps.get(3).getWidth(), totalHeight - bitmaps.get(3).getHeight());
        canvas.drawBitmap(bitmaps.get(3), 0, 0, textPaint);
        canvas.restore();

        //上横线;
        canvas.save();
        // The start is pulled back by one tile width because each loop step translates before it
        // draws. For example, a 40 px corner and a 20 px tile start at 20, so the first tile lands
        // at 40, right after the corner.
        canvas.translate(bitmaps.get(0).getWidth() - bitmaps.get(4).getWidth(), 0);
        for (int i = 0; i < topRepeatCount; i++) {
            canvas.translate(bitmaps.get(4).getWidth(), 0);
            canvas.drawBitmap(bitmaps.get(4), 0, 0, textPaint);
        }
        canvas.restore();
        //下横线
        canvas.save();
        // The bottom row starts from the top-left corner width as well and sits flush with
        // totalHeight.
        canvas.translate(bitmaps.get(0).getWidth() - bitmaps.get(5).getWidth(), totalHeight - bitmaps.get(5).getHeight());
        for (int i = 0; i < bottomRepeatCount; i++) {
            canvas.translate(bitmaps.get(5).getWidth(), 0);
            canvas.drawBitmap(bitmaps.get(5), 0, 0, textPaint);
        }
        canvas.restore();
        canvas.restore();
    }


    @Override
    public void setText(int textIndex, String text) {
        super.setText(textIndex, text);
        String str = getText(textIndex);
        // Empty text becomes two spaces, so the layout and the frame still get a usable size.
        if (TextUtils.isEmpty(str)) {
            str = "  ";
        }

        // The wrap width is the text's own width, but no wider than the first sample string and no
        // narrower than the second. Each value is truncated to whole pixels.
        textWidth = (int) Math.min(textPaint.measureText("High Allnight"),
                textPaint.measureText(str));
        textWidth = (int) Math.max(textWidth, textPaint.measureText("老虎"));
        // It is also at least wide enough for both top corners plus ten top-edge tiles.
        textWidth = Math.max(textWidth, bitmaps.get(0).getWidth() + bitmaps.get(2).getWidth() + bitmaps.get(4).getWidth() * 10);
        textLayout = StaticLayoutWithMaxLines.createStaticLayout(str, 0, str.length(), textPaint, (int) textWidth,
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false, null, 0, 4);
        // If the layout reaches four lines, the text is cut where line index 3 ends and the layout
        // is rebuilt, so no text beyond those lines stays in the string.
        if (textLayout.getLineCount() == 4) {
            int endIndex = Math.min(textLayout.getLineEnd(3), str.length());
            if (endIndex > 0) {
                String substr = str.substring(0, endIndex);
                // A trailing line break is dropped, so the cut text does not end in an empty line.
                if (substr.endsWith("\n") || substr.endsWith("\r")) {
                    str = str.substring(0, endIndex - 1);
                } else {
                    str = str.substring(0, endIndex);
                }
            }
            textLayout = StaticLayoutWithMaxLines.createStaticLayout(str, 0, str.length(), textPaint, (int) textWidth,
                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false, null, 0, 4);
        }

        totalWidth = textLayout.getWidth();
        totalHeight = textLayout.getHeight() + bitmaps.get(0).getWidth() * 0.8f + bitmaps.get(2).getWidth() * 0.8f;
        offsetY = bitmaps.get(0).getHeight() * 0.8f;

        final float topBetweenWidth = bitmaps.get(4).getWidth();
        final float bottomBetweenWidth = bitmaps.get(4).getWidth();
        final float topCanDrawWidth = totalWidth - bitmaps.get(0).getWidth() - bitmaps.get(2).getWidth();
        final float bottomCanDrawWidth = totalWidth - bitmaps.get(1).getWidth() - bitmaps.get(3).getWidth();
        // Example: layout width 310 with corners of 40 and 40 leaves 230; with 20 px tiles,
        // floor(230/20) gives 11 tiles.
        topRepeatCount =  (int)Math.floor(topCanDrawWidth / topBetweenWidth);
        bottomRepeatCount =  (int)Math.floor(bottomCanDrawWidth / bottomBetweenWidth);
        // Continuing the example, totalWidth becomes 40+40+11*20 = 300, narrower than the 310
        // layout, so the right corners meet the last tile.
        totalWidth = bitmaps.get(0).getWidth() + bitmaps.get(2).getWidth() + topRepeatCount * bitmaps.get(4).getWidth();
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    public int getHorizontalAlignment() {
        return 0;
    }

    @Override
    public float getWidth() {
        return totalWidth;
    }

    @Override
    public float getHeight() {
        return totalHeight;
    }

    public int getVerticalAlignment() {
        return 1;
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            cacheBitmap.recycle();
        }
    }

    private void applyPaintStyle(final PaintStyle style) {
        // reset() clears the shadow layer and colour left by the previous pass, which is why size,
        // anti-aliasing, skew and typeface are set again here.
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        // A negative skew slants the glyphs to the right.
        textPaint.setTextSkewX(-0.25f);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        switch (style) {
            case TEXT:
                textPaint.setColor(textColor);
                break;
            case SUB_TEXT:
                textPaint.setColor(subTextColor);
                break;
            case TEXT_SHADOW:
                textPaint.setColor(shadowColor);
                // A shadow with zero offset in the text's own colour spreads evenly around each
                // glyph as a glow.
                textPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
                break;
            case TEXT_SHADOW_BG:
                textPaint.setColor(shadowColor);
                textPaint.setShadowLayer(bgShadowRadius, 0, 0, shadowColor);
                break;
        }
    }

    public enum PaintStyle {
        TEXT,//正常字体
        SUB_TEXT,
        TEXT_SHADOW,//阴影
        TEXT_SHADOW_BG,//底图阴影
    }
}
