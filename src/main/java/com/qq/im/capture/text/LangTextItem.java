/*
 * Draws one caption as rows of large characters, each with a small spelling label alternating
 * above and below it, plus a small bitmap near the top-right. setText splits the filtered text
 * into rows of at most five characters and records each row's measured width. contentWidth, the
 * widest row and never less than two characters, drives getWidth, the centering of each row in
 * draw and the bitmap's position. Height is the row count times lineHeight, counting one row when
 * there are none.
 */
package com.qq.im.capture.text;

import android.content.Context;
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
import android.util.DisplayMetrics;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.ChnToSpell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LangTextFormatter;

public class LangTextItem extends DynamicTextItem {

    private TextPaint textPaint; //中文
    private TextPaint pinyinPaint; //拼音
    private Bitmap bitmap;
    private int lineHeight; //行高
    private ArrayList lines = new ArrayList(); //多行处理
    private ArrayList extraLines = new ArrayList();
    private ArrayList extraWidths = new ArrayList();
    private ArrayList columnWidths = new ArrayList();
    /**
     * Width of one reference glyph at 79.5dp; lineHeight is 1.3 times it and contentWidth is never
     * below twice it.
     */
    private int charSize;
    private int contentWidth; //最宽一行的宽度
    private Rect sourceRect;
    private Resources resources;

    /**
     * sourceRect is created before init, which sizes it to the bitmap; only the first text entry
     * is laid out.
     */
    public LangTextItem(int width, List<String> text, Typeface typeface1, Typeface typeface2, Bitmap bitmap) {
        super(width, text);
        Context context = BaseApplicationImpl.getContext();
        sourceRect = new Rect();
        init(context, typeface1, typeface2, bitmap);
        if (!text.isEmpty()) {
            setText(0, text.get(0));
        }
    }

    private void init(Context context, Typeface typeface1, Typeface typeface2, Bitmap bitmap) {
        resources = context.getResources();
        this.bitmap = bitmap;
        initPaints(typeface2, typeface1);
        sourceRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * charSize is measured right after the 79.5dp size is set, and lineHeight derives from it, so
     * a charSize of 80 px gives a lineHeight of 104.
     */
    private void initPaints(Typeface typeface1, Typeface typeface2) {
        textPaint = new TextPaint();
        textPaint.setTypeface(typeface2);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(toPx(79.5f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        //根据字体大小确定宽度
        charSize = (int) textPaint.measureText("\u5676");

        pinyinPaint = new TextPaint();
        pinyinPaint.setTypeface(typeface1);
        pinyinPaint.setAntiAlias(true);
        pinyinPaint.setColor(Color.parseColor("#ffffff"));
        pinyinPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pinyinPaint.setTextSize(toPx(14.0f));
        textPaint.setTextAlign(Paint.Align.LEFT);
        //文字行间距
        lineHeight = (int) (charSize * 1.3f);
    }

    /**
     * getWidth and getHeight include 10 px beyond the content, and the selection box is inset 5 px
     * from each edge of that.
     */
    @Override
    public void draw(Canvas canvas) {
        if (isSelected(0)) {
            //画框
            float s = 5;
            float w = getWidth() - s;
            float h = getHeight() - s;
            RectF srcRect = new RectF(s, s, w, h);
            canvas.drawRoundRect(srcRect, 6, 6, getSelectionPaint());
        }
        // The bitmap is drawn 45dp square, moved to (contentWidth - 77dp, lineHeight - 78dp); at
        // density 2 with contentWidth 400 and lineHeight 270 it starts at (246, 114). save/restore
        // confines the move.
        canvas.save();
        //画图片
        canvas.translate((contentWidth - toPx(77.0f)), (lineHeight - toPx(78.0f)));
        RectF destRect = new RectF();
        destRect.set(0, 0, toPx(45.0f), toPx(45.0f));
        canvas.drawBitmap(bitmap, sourceRect, destRect, null);
        canvas.restore();

        //画文字
        int markY = lineHeight;
        // markY is the bottom of the current row, starting one lineHeight down; each row starts
        // half the gap between contentWidth and its own width in from the left.
        int size = lines.size();
        for (int i = 0; i < size; i++) {
            int tempMarkX = (contentWidth - (Integer) columnWidths.get(i)) / 2;
            String str = (String) lines.get(i);
            int count = 0;
            for (int j = 0; j < str.length(); j++) {
                String c = str.substring(j, j + 1);
                //中文拼音转换
                String pinyin = null;
                // Characters whose SpellUtil type is 3 are their own label; others take
                // ChnToSpell's spelling.
                if (SpellUtil.getCharType(c.charAt(0)) == 3)
                    pinyin = c;
                else
                    pinyin = ChnToSpell.convert(c, 1).spelling;
                Rect rect1 = new Rect();
                textPaint.getTextBounds(c, 0, 1, rect1);
                // Each character advances by its glyph bounds plus 20 px rather than its advance
                // width, and rect2 is a box of that height centered vertically in the row.
                int spacing = 20;
                int width = Math.abs(rect1.right - rect1.left) + spacing; //字符宽度
                int height = Math.abs(rect1.top - rect1.bottom) + spacing; //字符高度
                int textX = tempMarkX; //x坐标
                float textY = markY - lineHeight * 0.085f; //y坐标
                //画字
                canvas.drawText(c, textX, textY, textPaint);
                RectF rect2 = new RectF(tempMarkX, (markY - lineHeight + (lineHeight - height) / 2), tempMarkX + width, (markY - lineHeight + (lineHeight + height) / 2)); //字符范围区域

                if (!TextUtils.isEmpty(pinyin)) {
                    Rect rect3 = new Rect();
                    pinyinPaint.getTextBounds(pinyin, 0, pinyin.length(), rect3);
                    int pinyinWidth = rect3.right - rect3.left;
                    // Labels alternate per row: even positions sit at rect2.top above the
                    // character, odd ones 30 px below rect2.bottom; count restarts on each row.
                    if (count % 2 == 0) {
                        int pinyinX = tempMarkX + (width - pinyinWidth) / 2;
                        int pinyinY = (int) (rect2.top);
                        canvas.drawText(pinyin, pinyinX, pinyinY, pinyinPaint);
                    } else {
                        int pinyinX = tempMarkX + (width - pinyinWidth) / 2;
                        float pinyinY = rect2.bottom + 30.0f;
                        canvas.drawText(pinyin, pinyinX, pinyinY, pinyinPaint);
                    }
                }
                tempMarkX += width;
                count++;
            }
            markY += lineHeight;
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
    public float getWidth() {
        return contentWidth + 10;
    }

    @Override
    public float getHeight() {
        // With three rows and lineHeight 104 this gives 322.
        int count = lines.size() == 0 ? 1 : lines.size();
        return lineHeight * count + 10;
    }

    /**
     * lines and columnWidths are cleared and then filled in step, so index i in both refers to the
     * same row. Each newline-separated row longer than five is cut into 5-character pieces, at
     * most four, with the fourth taking the rest; a 7-character row gives pieces of 5 and 2, and a
     * 23-character row ends with an 8-character piece.
     */
    @Override
    public void setText(int index, String string) {
        super.setText(index, string);
        lines.clear();
        columnWidths.clear();
        String text = getFilteredText(index, new LangTextFormatter(this));
        String strs[] = text.split("\n");
        int len = strs.length;
        for (int j = 0; j < len; j++) {
            String str = strs[j];
            // A lone 6-character row is the single case kept whole instead of split.
            if (str.length() == 6 && len == 1) {
                lines.add(str);
                columnWidths.add((int) (textPaint.measureText(str)));
            } else if (str.length() > 15) {
                String firstColumn = str.substring(0, 5);
                lines.add(firstColumn);
                columnWidths.add((int) (textPaint.measureText(firstColumn)));
                String secondColumn = str.substring(5, 10);
                lines.add(secondColumn);
                columnWidths.add((int) (textPaint.measureText(secondColumn)));
                String thirdColumn = str.substring(10, 15);
                lines.add(thirdColumn);
                columnWidths.add((int) (textPaint.measureText(thirdColumn)));
                String fourthColumn = str.substring(15, str.length());
                lines.add(fourthColumn);
                columnWidths.add((int) (textPaint.measureText(fourthColumn)));
            } else if (str.length() > 10) {
                String firstColumn = str.substring(0, 5);
                lines.add(firstColumn);
                columnWidths.add((int) (textPaint.measureText(firstColumn)));
                String secondColumn = str.substring(5, 10);
                lines.add(secondColumn);
                columnWidths.add((int) (textPaint.measureText(secondColumn)));
                String thirdColumn = str.substring(10, str.length());
                lines.add(thirdColumn);
                columnWidths.add((int) (textPaint.measureText(thirdColumn)));
            } else if (str.length() > 5) {
                String firstColumn = str.substring(0, 5);
                lines.add(firstColumn);
                columnWidths.add((int) (textPaint.measureText(firstColumn)));
                String secondColumn = str.substring(5, str.length());
                lines.add(secondColumn);
                columnWidths.add((int) (textPaint.measureText(secondColumn)));
            } else {
                lines.add(str);
                columnWidths.add((int) (textPaint.measureText(str)));
            }
        }
        contentWidth = maxColumnWidth(columnWidths);
    }

    /**
     * Truncates, so 14dp at density 2.75 gives 38 rather than 38.5.
     */
    private int toPx(float dp) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    /**
     * Starts from twice charSize, so empty or narrow text still has a minimum width; entries are
     * read as Integer.
     */
    private int maxColumnWidth(ArrayList array) {
        int result = charSize * 2;
        Iterator iterator = array.iterator();
        while (iterator.hasNext()) {
            int width = (Integer) iterator.next();
            if (width > result) {
                result = width;
            }
        }
        return result;
    }
}
