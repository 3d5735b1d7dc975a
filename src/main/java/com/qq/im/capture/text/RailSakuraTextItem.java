/*
 * Lays out one editable text with a StaticLayout wrapped at maxWidth, and draws it with an
 * underline along each line plus short vertical ticks at character and word boundaries. setText
 * rebuilds the layout and the item size. Through computeCharKinds, it also rebuilds a per-char
 * kind array and the count of leading newlines. draw reads these to place the ticks, then draws
 * the text on top, and covers the whole layout with a highlight when index 0 is selected.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;

import java.util.List;

public class RailSakuraTextItem extends DynamicTextItem {

    /**
     * Extra pixels added to each line through the StaticLayout's spacingAdd argument.
     */
    public static final float lineSpacing;
    /**
     * The height of each vertical tick, drawn upward from the line's underline.
     */
    public static final float underlineGap;
    public static final int textSize;
    public static final int smallSpacing;
    /**
     * The wrap width passed to the StaticLayout.
     */
    public static final int maxWidth;

    static {
        Resources res = BaseApplicationImpl.getContext().getResources();

        lineSpacing = ScreenUtil.dip2px(22f);
        underlineGap = ScreenUtil.dip2px(3f);
        textSize = AIOUtils.dp2px(27.0F, res);
        smallSpacing = AIOUtils.dp2px(6.0F, res);

        maxWidth = res.getDisplayMetrics().widthPixels - TextLayer.HORIZONTAL_PADDING;


    }

    private String text;
    private float width;
    private float height;
    /**
     * The kind of each char: 2 for CJK, 3 for a Latin letter, 4 for a digit, 5 for a newline and 1
     * for anything else. A negative value marks a char whose following char removes its trailing
     * tick.
     */
    private int[] charKinds;
    /**
     * The number of newlines at the very start of the text, which is also the index of the first
     * char that gets a leading tick.
     */
    private int leadingBreakCount;

    private RectF highlightRect = new RectF();
    private RectF scratchRect = new RectF();
    private Rect lineBounds = new Rect();

    /**
     * The bottom-to-top font height; each line's underline is drawn this far below the line top.
     */
    private static int lineHeight;
    /**
     * Set when a newline is passed, so that the next visible char is treated as a paragraph start.
     */
    boolean pendingBreak = false;

    /**
     * 文字TextPaint
     */
    private TextPaint paint;

    public RailSakuraTextItem(int id, List<String> startLines, Typeface typeface)
    {
        super(id, startLines);

        // 配置draw
        paint = new TextPaint();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextAlign(Align.CENTER);
        if (typeface == null) {
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            paint.setTypeface(typeface);
        }
        paint.setAntiAlias(true);
        paint.setStyle(Style.FILL_AND_STROKE);
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Align.LEFT);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // This is measured after the paint is final, so it matches the typeface and textSize used
        // for the layout.
        lineHeight = (int)Math.abs(fontMetrics.bottom - fontMetrics.top);
        // Only the first start line is applied.
        if (!startLines.isEmpty())
            setText(0, startLines.get(0));
    }


    @Override
    public void setText(int line, String text)
    {
        super.setText(line, text);
        String processed = getText(line);

        if (TextUtils.isEmpty(processed)) {
            // Empty text becomes two full-width spaces, so the layout still has content to
            // measure.
            processed = "　　";
        }

        this.text = processed;
        this.textLayout = new StaticLayout(processed, this.paint, maxWidth,
                Layout.Alignment.ALIGN_NORMAL, 1F, lineSpacing, false);

        // The item width is the widest laid-out line, not the wrap width; this local shadows the
        // static maxWidth.
        float maxWidth = 0;
        for (int i = 0; i < this.textLayout.getLineCount(); i++) {
            maxWidth = Math.max(maxWidth, this.textLayout.getLineWidth(i));
        }
        this.width = maxWidth;
        this.height = this.textLayout.getHeight();

        computeCharKinds();
    }

    private void computeCharKinds() {
        charKinds = new int[this.text.length()];
        char[] buffer = new char[this.text.length()];
        this.text.getChars(0, this.text.length(), buffer, 0);

        int nextNonNewlineCharIndex = -1;
        for(int i=0;i < this.text.length(); i++) {
            char c = buffer[i];

            if (i > 0) {
                // find the closest preceding character that is not a newline
                for(int j=i-1; j >= 0; j--) {
                    if (buffer[j] != '\n') {
                        nextNonNewlineCharIndex = j;
                        break;
                    }
                }

            } else {
                nextNonNewlineCharIndex = -1;
            }
            char nextChar = nextNonNewlineCharIndex == -1 ? 0 : buffer[nextNonNewlineCharIndex];

            // For example, with "ab,": at 'b' the preceding 'a' becomes -3, and at ',' the
            // preceding 'b' becomes -3. The result is [-3, -3, 1], so draw puts a trailing tick
            // only after the comma.
            if (isCjk(c)) {
                charKinds[i] = 2;
            } else if (isLatinLetter(c)){
                charKinds[i] = 3;
                if (nextChar != 0) {
                    if (isLatinLetter(nextChar)) {
                        charKinds[nextNonNewlineCharIndex] = -3;
                    }
                }
            } else if (isDigit(c)){
                charKinds[i] = 4;
            } else if (isNewline(c)) {
                charKinds[i] = 5;
            } else {
                charKinds[i] = 1;
                if (nextChar != 0) {
                    if (isCjk(nextChar)) {
                        charKinds[nextNonNewlineCharIndex] = -2;
                    } else if (isLatinLetter(nextChar)){
                        charKinds[nextNonNewlineCharIndex] = -3;
                    } else if (isDigit(nextChar)){
                        charKinds[nextNonNewlineCharIndex] = -4;
                    } else {
                        charKinds[nextNonNewlineCharIndex] = -1;
                    }
                }
            }
        }

        // Counts the newlines before the first other char; text made only of newlines counts all
        // of them.
        leadingBreakCount = 0;
        for (char c : this.text.toCharArray()) {
            if (isNewline(c)) {
                leadingBreakCount ++;
            } else {
                break;
            }
        }
    }

    private static final boolean isLatinLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    private static final boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    private static final boolean isCjk(char c){
        // Only chars from 0x4E00 to 0x9FBB count here. Other CJK chars, such as ideographic
        // punctuation, fall into kind 1.
        return c >= 0x4E00 && c <= 0x9FBB;
    }

    private static final boolean isNewline(char c){
        return c == '\n';
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (textLayout == null) {
            return;
        }

        this.paint.setTextAlign(Align.LEFT);

        float widthAll = getLayoutWidth(this.textLayout);
        float heightAll = this.textLayout.getHeight();
        char[] myString = this.text.toCharArray();

        int lastVisibleEnd = 0;
        for (int i=0; i<this.textLayout.getLineCount();i++) {
            int visibleEnd = this.textLayout.getLineVisibleEnd(i);
            lastVisibleEnd = this.textLayout.getLineStart(i);
            // A line that starts right after a newline in the text sets pendingBreak, so its first
            // char is handled as a paragraph start.
            if (lastVisibleEnd > 0 && isNewline(myString[lastVisibleEnd - 1])) {
                pendingBreak = true;
            }
            this.textLayout.getLineBounds(i, lineBounds);

            // The underline sits one font height below the line top, not at the layout's line
            // bottom, which can include the added lineSpacing.
            lineBounds.bottom = lineBounds.top + lineHeight;

            float step = 0;
            // The widths cover the line's visible range. Newline chars in it are skipped below, so
            // they add no width to step.
            float[] widths = new float[visibleEnd - lastVisibleEnd];
            this.paint.getTextWidths(this.text, lastVisibleEnd, visibleEnd, widths);
            for(int ci = lastVisibleEnd; ci < visibleEnd; ci++) {
                if (String.valueOf(myString[ci]).equals("\n")) {
                    pendingBreak = true;
                } else {
                    // A leading tick goes before the text's first non-newline char in every case.
                    // After a newline, it goes only when the char's kind is not ±1 or ±3, which
                    // means only CJK or digit starts get one.
                    if (ci == leadingBreakCount || pendingBreak){

                        if (pendingBreak) {
                            pendingBreak = false;
                            if (charKinds[ci] != -1 && charKinds[ci] != 1 && charKinds[ci] != -3 && charKinds[ci] != 3) {
                                canvas.drawLine(lineBounds.left + step, lineBounds.bottom - underlineGap, lineBounds.left + step, lineBounds.bottom, this.paint);
                            }
                        } else {
                            canvas.drawLine(lineBounds.left + step, lineBounds.bottom - underlineGap, lineBounds.left + step, lineBounds.bottom, this.paint);
                        }

                    }
                    step += widths[ci - lastVisibleEnd];
                    // A trailing tick follows each char with a positive kind. For example, "ab"
                    // has kinds [-3, 3], so a run of Latin letters gets a single tick after its
                    // last letter.
                    if (charKinds[ci] > 0) {
                        canvas.drawLine(lineBounds.left + step, lineBounds.bottom - underlineGap, lineBounds.left + step, lineBounds.bottom, this.paint);
                    }
                }
            }

            // draw bottom line of this line
            canvas.drawLine(lineBounds.left, lineBounds.bottom, lineBounds.left + step, lineBounds.bottom, this.paint);
            lastVisibleEnd = visibleEnd;
        }

        this.paint.setColor(Color.RED);
        this.paint.setColor(Color.WHITE);
        // The text is drawn after the lines, so it sits on top of them.
        this.textLayout.draw(canvas);

        if (isSelected(0)) {
            // The highlight spans the whole layout from the origin, using the layout's width and
            // height rather than the widest-line width.
            this.highlightRect.left = 0;
            this.highlightRect.top = 0;
            this.highlightRect.right = widthAll;
            this.highlightRect.bottom = heightAll;
            canvas.drawRoundRect(this.highlightRect, 6.0F, 6.0F, getSelectionPaint());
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
        return width;
    }

    @Override
    public float getHeight()
    {
        return height;
    }
}
