/*
 * Lays out a two-part caption: a vertical main title arranged in columns of up to five characters,
 * and a horizontal subtitle wrapped beneath it, each over its own nine-patch background. setText
 * recomputes all rectangles after either part changes, reading the other part's size back from the
 * current rectangles. draw reads those rectangles and the column list. hitTest and hitTestTouch
 * map a point to 0 for the title or 1 for the subtitle. getWidth and getHeight come from mainRect
 * and subRect. All sizes except the color are converted from dp to pixels once, in the
 * constructor.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer$TextItem;
import com.tencent.biz.qqstory.takevideo.doodle.util.GestureHelper;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.troop.utils.TroopFileUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.JourneyTextFormatter;
import unnamed.JourneyTitleCheckFormatter;

public class JourneyTextItem extends DynamicTextItem {
    private StaticLayout subLayout;      //副标题布局
    private TextPaint titlePaint;        //主文字
    private TextPaint pinyinPaint;
    private TextPaint measurePaint;      //副标题文字

    //文字相关数据
    private int fontSize = 16;
    /**
     * fontSize above and every size below except textColor are overwritten with pixel values in
     * the constructor, so after construction they hold pixels, not dp.
     */
    private int smallFontSize = 8;
    private int textColor = 0xFFFFFFFF; //白色
    private int topMargin = 12;         //文字垂直间隔
    private int charSpacing = 10;       //主标题每个字的间隔
    private int columnSpacing = 15;     //主标题每列的间隔
    private int horizontalPadding = 25; //主副标题水平方向padding
    private int verticalPadding = 20;   //主副标题垂直方向padding
    private int sideOffset = 5;         //副标题尺寸调整
    private int gap = 3;                //主副标题间隔
    private int bubbleOffset = -5;      //气泡与边框间隙

    //主副标题框的尺寸
    private RectF mainRect = new RectF();
    /**
     * mainRect and subRect are where the two backgrounds are stretched; innerRect and outerRect
     * are the selection boxes and the hit areas, and textRect places the subtitle layout.
     */
    private RectF subRect = new RectF();
    private RectF innerRect = new RectF();
    private RectF textRect = new RectF();
    private RectF outerRect = new RectF();
    /**
     * Main-title columns, each a string of at most five characters drawn top to bottom.
     */
    private List columns = new ArrayList();
    /**
     * Width of one title character at fontSize; draw uses it as the vertical step between
     * characters and for the first baseline.
     */
    private int charWidth;
    /**
     * Subtitle wrap width: ten characters at smallFontSize.
     */
    private int maxLayoutWidth;
    /**
     * Holds the subtitle cut to at most 20 characters once index 1 is set.
     */
    private String text = "测试中";

    //主副标题的nine-patch背景
    private NinePatch mainPatch;
    private NinePatch subPatch;
    private Resources resources;


    /**
     * The nine-patch chunks are read from the two bitmaps passed in. Paints must exist before
     * charWidth and maxLayoutWidth are measured, and both must be set before setText, which uses
     * measurePaint and maxLayoutWidth. A null list leaves both parts unset, and entries past index
     * 1 are ignored by setText.
     */
    public JourneyTextItem(int width, List<String> text, Bitmap mainTextBg, Bitmap subTextBg)
    {
        super(width, text);
        resources = BaseApplicationImpl.getContext().getResources();
        columnSpacing = AIOUtils.dp2px(columnSpacing, resources);
        fontSize = AIOUtils.dp2px(fontSize, resources);
        smallFontSize = AIOUtils.dp2px(smallFontSize, resources);
        topMargin = AIOUtils.dp2px(topMargin, resources);
        charSpacing = AIOUtils.dp2px(charSpacing, resources);
        horizontalPadding = AIOUtils.dp2px(horizontalPadding, resources);
        verticalPadding = AIOUtils.dp2px(verticalPadding, resources);
        sideOffset = AIOUtils.dp2px(sideOffset, resources);
        gap = AIOUtils.dp2px(gap, resources);
        bubbleOffset = AIOUtils.dp2px(bubbleOffset, resources);
        mainPatch = new NinePatch(mainTextBg, mainTextBg.getNinePatchChunk(), null);
        subPatch = new NinePatch(subTextBg, subTextBg.getNinePatchChunk(), null);
        initPaints();
        charWidth = (int) titlePaint.measureText("测");
        maxLayoutWidth = (int) ((measurePaint.measureText("测") * 10));
        int size = text == null ? 0 : text.size();
        for (int i = 0; i < size; i++) {
            setText(i, text.get(i));
            QLog.i("JourneyTextItem", 2, "JourneyTextItem index: " + i + " text: " + text.get(i));
        }
    }

    /**
     * titlePaint is center-aligned because draw places title characters one at a time at a shared
     * column x.
     */
    private void initPaints()
    {
        titlePaint = new TextPaint();
        titlePaint.setTypeface(Typeface.DEFAULT);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        titlePaint.setTextSize(fontSize);
        titlePaint.setColor(textColor);

        pinyinPaint = new TextPaint();
        pinyinPaint.setTypeface(Typeface.DEFAULT);
        pinyinPaint.setAntiAlias(true);
        pinyinPaint.setTextSize(fontSize * 0.8f);
        pinyinPaint.setColor(textColor);

        measurePaint = new TextPaint();
        measurePaint.setAntiAlias(true);
        measurePaint.setColor(textColor);
        measurePaint.setTextSize(smallFontSize);
    }

    /**
     * Selection boxes are drawn first, so the backgrounds are painted on top of them.
     */
    @Override
    public void draw(Canvas canvas)
    {
        //选中主标题时画框
        if (isSelected(0)) {
            canvas.drawRoundRect(innerRect, 6, 6, getSelectionPaint());
        }

        //选中副标题时画框
        if (isSelected(1)) {
            canvas.drawRoundRect(outerRect, 6, 6, getSelectionPaint());
        }

        //画主副标题的背景图
        mainPatch.draw(canvas, mainRect);
        subPatch.draw(canvas, subRect);
        // First glyph: x is inset 1.3 horizontalPadding from mainRect.left, and y is a baseline
        // 0.8 charWidth below verticalPadding. With horizontalPadding 50 px, verticalPadding 40 px
        // and charWidth 32 px, that is left+65 and 65.
        int titleX = (int) (mainRect.left + horizontalPadding * 1.3);
        int titleY = (int) (verticalPadding + charWidth * 0.8);

        //画主标题
        for (int i = columns.size() - 1; i >= 0; i--) {
            // Columns are read last to first while x moves right, so the first column ends up
            // rightmost, giving right-to-left reading order; y returns to the top after each
            // column.
            String str = (String) columns.get(i);
            int size = str.length();
            for (int j = 0; j < size; j++) {
                String c = str.substring(j, j + 1);
                canvas.drawText(c, titleX, titleY, titlePaint);
                titleY += charWidth + charSpacing;
            }
            titleX += charWidth + columnSpacing;
            titleY = (int) (verticalPadding + charWidth * 0.8);
        }
        //画副标题
        canvas.translate(textRect.left, textRect.top);
        // The subtitle layout draws from its own origin, so the canvas is first moved to
        // textRect's top-left.
        if (subLayout != null) {
            subLayout.draw(canvas);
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
        return 2;
    }

    /**
     * Only indices 0 and 1 are accepted. Index 0 rebuilds columns, index 1 rebuilds subLayout. The
     * part not being changed keeps its size because its width and height are read from the current
     * rectangles below.
     */
    @Override
    public void setText(int i, String s)
    {
        if ((i < 0) || (i >= getTextCount())) {
            return;
        }
        super.setText(i, s);
        s = getFilteredText(i, new JourneyTextFormatter(this));
        if (QLog.isColorLevel()) {
            QLog.i("JourneyTextItem", 2, "setText index: " + i + " text: " + s);
        }
        //主标题
        if (i == 0) {
            s = TroopFileUtils.normalizeText(s);
            columns.clear();
        }
        //副标题
        else {
            text = s;
            if (text.length() >= 20) {
                text = text.substring(0, 20);
            }
        }
        float mainW = mainRect.width();
        float mainH = mainRect.height();
        float subW = subRect.width();
        float subH = subRect.height();
        float textW = textRect.width();
        float textH = textRect.height();
        // The local gap is topMargin; this.gap further down is the 3dp field, so the subtitle sits
        // topMargin plus gap below the title.
        int gap = topMargin;

        if (i == 0) {
            // Each newline-separated row is cut into 5-character columns, at most four per row,
            // and a row of 20 or more keeps only its first 20 characters. Any row longer than five
            // sets cols to 5, the full column height; a shorter row raises cols to its own length
            // at most. For example, a 12-character row gives pieces of 5, 5 and 2 with cols 5.
            String rowTitle[] = s.split("\n");
            int cols = 0;
            int len = rowTitle.length;
            for (int j = 0; j < len; j++) {
                String row = rowTitle[j];
                if (row.length() >= 20) {
                    columns.add(row.substring(0, 5));
                    columns.add(row.substring(5, 10));
                    columns.add(row.substring(10, 15));
                    columns.add(row.substring(15, 20));
                    cols = 5;
                } else if (row.length() > 15) {
                    columns.add(row.substring(0, 5));
                    columns.add(row.substring(5, 10));
                    columns.add(row.substring(10, 15));
                    columns.add(row.substring(15, row.length()));
                    cols = 5;
                } else if (row.length() > 10) {
                    columns.add(row.substring(0, 5));
                    columns.add(row.substring(5, 10));
                    columns.add(row.substring(10, row.length()));
                    cols = 5;
                } else if (row.length() > 5) {
                    columns.add(row.substring(0, 5));
                    columns.add(row.substring(5, row.length()));
                    cols = 5;
                } else {
                    columns.add(row.substring(0, row.length()));
                    cols = Math.max(cols, row.length());
                }
                // Once five or more columns exist, only the first four are kept and later rows are
                // dropped; rows of 12 and 8 characters give 3 + 2 = 5 columns, cut to four.
                if (columns.size() >= 5) {
                    columns = columns.subList(0, 4);
                    break;
                }
            }
            // For n columns, width = 2 horizontalPadding + (n-1) columnSpacing + n fontSize, and
            // height uses cols the same way with verticalPadding and charSpacing. At density 1,
            // two columns give 50 + 15 + 32 = 97 px and cols 5 gives 40 + 40 + 80 = 160 px.
            int size = columns.size();
            int w = horizontalPadding * 2 + (size - 1) * columnSpacing;
            mainW = w + size * fontSize;
            int h = verticalPadding * 2 + (cols - 1) * charSpacing;
            mainH = h + cols * fontSize;
        }
        else {
            // Wrapped to maxLayoutWidth with 1.5 line spacing; only the first line's width sets
            // textW and subW.
            subLayout = StaticLayoutWithMaxLines.createStaticLayout(s, 0, s.length(), measurePaint, maxLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.5f, 0.0f, false, null, 0, 2);
            textW = subLayout.getLineWidth(0);
            textH = subLayout.getHeight();
            subW = sideOffset + textW;
        }

        //计算主副标题的绘制区域
        if (mainW > subW) {
            // The wider part sets the overall width and the narrower one is centered in it. For
            // example, mainW 97 and subW 130 shift the title right by 16.5.
            mainRect.set(0, 0, mainW, mainH);
            textRect.set((mainW - textW) * 0.5f, gap + mainH + this.gap, (mainW - textW) * 0.5f + textW, mainH + gap + textH + this.gap);
        } else {
            float offset = (subW - mainW) * 0.5f;
            mainRect.set(offset, 0, mainW + offset, mainH);
            textRect.set((subW - textW) * 0.5f, gap + mainH + this.gap, (subW - textW) * 0.5f + textW, mainH + gap + textH + this.gap);
        }
        //计算选中框的区域
        innerRect.set(mainRect.left + horizontalPadding * 0.8f, mainRect.top + verticalPadding * 0.7f, mainRect.right - horizontalPadding * 0.8f, mainRect.bottom - verticalPadding * 0.7f);
        // innerRect insets the title box by 0.8 horizontal and 0.7 vertical padding, and outerRect
        // pads the text by 0.3 and 0.2. subRect starts at outerRect.left, is subW wide and textH
        // tall, and begins bubbleOffset (-5dp) from outerRect.bottom.
        outerRect.set(textRect.left - horizontalPadding * 0.3f, textRect.top - verticalPadding * 0.2f, textRect.right + horizontalPadding * 0.3f, textRect.bottom + verticalPadding * 0.2f);
        subRect.set(outerRect.left, outerRect.bottom + bubbleOffset, outerRect.left + subW, outerRect.bottom + bubbleOffset + textH);
    }

    /**
     * Uses the wider of the two backgrounds, truncated to a whole number.
     */
    @Override
    public float getWidth()
    {
        return (int) Math.max(mainRect.width(), subRect.width());
    }

    @Override
    public float getHeight()
    {
        // mainRect.top is always set to 0, so this is the distance to the subtitle background's
        // bottom.
        return subRect.bottom - mainRect.top;
    }

    /**
     * Empty when the title after the check formatter and the raw subtitle are both empty;
     * otherwise the superclass decides.
     */
    @Override
    public boolean isEmpty()
    {
        String str = getFilteredText(0, new JourneyTitleCheckFormatter(this));
        String s = getText(1);
        if (TextUtils.isEmpty(str) && TextUtils.isEmpty(s)) {
            return true;
        }
        return super.isEmpty();
    }

    /**
     * Both boxes are scaled by x / getWidth() and tested with the offset (-x/2, -y/2) against the
     * point (width, height). The title box is tested first, so a point in both gives 0; neither
     * gives -1.
     */
    @Override
    public int hitTest(float x, float y, float width, float height)
    {
        float s = x / getWidth();
        RectF inner = new RectF(mainRect.left * s, mainRect.top * s, mainRect.right * s, mainRect.bottom * s);
        RectF outer = new RectF(outerRect.left * s, outerRect.top * s, outerRect.right * s, outerRect.bottom * s);
        PointF pos = new PointF(-x / 2.0f, -y / 2.0f);
        if (containsPoint(width, height, inner, pos)) {
            return 0;
        }
        if (containsPoint(width, height, outer, pos)) {
            return 1;
        }
        return -1;
    }

    /**
     * With a text item the helper decides the index. Without one, the event point is tested
     * against mainRect and then outerRect, each offset by half the difference between (x, y) and
     * the item's size; no match returns -1.
     */
    @Override
    public int hitTestTouch(MotionEvent ev, float x, float y, TextLayer$TextItem textItem, GestureHelper helper)
    {
        float width = ev.getX();
        float height = ev.getY();
        int index = -1;
        if (textItem != null) {
            index = helper.getTextHitIndex(textItem, width, height);
        } else {
            PointF pos = new PointF((x - getWidth()) / 2.0f, (y - getHeight()) / 2.0f);
            if (containsPoint(width, height, mainRect, pos)) {
                return 0;
            }
            if (containsPoint(width, height, outerRect, pos)) {
                return 1;
            }
        }
        return index;
    }

    /**
     * Shifts rect by pt and tests strictly inside, so a point on an edge misses; a null rect or
     * point gives false.
     */
    private boolean containsPoint(float x, float y, RectF rect, PointF pt)
    {
        if (rect == null || pt == null) {
            return false;
        }
        RectF newRect = new RectF(rect.left + pt.x, rect.top + pt.y, rect.right + pt.x, rect.bottom + pt.y);
        return x > newRect.left && x < newRect.right && y > newRect.top && y < newRect.bottom;
    }
}
