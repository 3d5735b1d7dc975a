/*
 * Shows one text entry as a line of words in mixed random sizes, wrapped in curly quotes and
 * centered in up to three lines. setText filters the text and splits it into segments. If
 * ArkAiAppCenter is enabled and the text has no spaces, word segmentation splits it; otherwise it
 * is cut at random into at most seven pieces. Each segment gets a size from a shuffled copy of
 * fontSizes, the quoted string carries one AbsoluteSizeSpan per inner character, and the
 * StaticLayout built from it is what draw, getWidth and getHeight read. The layout is rebuilt, and
 * the sizes re-randomized, only when the text actually changes.
 */
package com.qq.im.capture.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.ark.ArkAiAppCenter;
import com.tencent.wordsegment.WordSegment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import unnamed.TextConverter;

public class RandomSizeTextItem extends DynamicTextItem
{
    /**
     * Layout wrap width in pixels: 235 scaled dp, set in the constructor.
     */
    public int maxWidth;
    StaticLayout layout;
    RectF backgroundRect = new RectF();
    Random random = new Random();
    /**
     * Size pool in dp, cycled across segments after shuffling; defaults to 12, 20 and 24.
     */
    public int[] fontSizes;
    Context context;
    TextPaint textPaint;
    private String text;
    /**
     * Widest line of the last built layout, found at the end of setText.
     */
    private float maxLineWidth;
    private RectF outlineRect;

    public RandomSizeTextItem(Context context, int id, List texts, Typeface typeface)
    {
        super(id, texts);
        int[] defaultSizes = new int[3];
        defaultSizes[0] = 12;
        defaultSizes[1] = 20;
        defaultSizes[2] = 24;
        this.fontSizes = defaultSizes;
        this.text = "";
        this.outlineRect = new RectF();
        this.context = context;
        this.maxWidth = dpToPx(context, 235.0F);
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTypeface(typeface);
        TextPaint paint = this.textPaint;
        // Base 28dp size; it applies to characters with no size span, which are the two outer
        // quote marks.
        float f = AIOUtils.dp2px(28.0F, context.getResources());
        paint.setTextSize(f);
        this.textPaint.setColor(-1);
        if (!texts.isEmpty()) {
            setText(0, (String)texts.get(0));
        }
    }

    /**
     * Uses scaledDensity, so the result follows the user's font scale; with scaledDensity 3, 235dp
     * gives 705 px after the +0.5 rounding.
     */
    public static int dpToPx(Context context, float dp) {
        return (int)(context.getResources().getDisplayMetrics().scaledDensity * dp + 0.5F);
    }

    /**
     * Returns one size per character of all segments in order. Each segment uses shuffledSizes[j %
     * count], so with three sizes, segments 0 to 2 get distinct sizes and segment 3 repeats
     * segment 0's.
     */
    public ArrayList buildCharSizes(String[] segments)
    {
        ArrayList charSizes = new ArrayList();
        ArrayList shuffledSizes = new ArrayList();
        int[] sizes = this.fontSizes;
        int k = sizes.length;
        int j = 0;
        while (j < k)
        {
            shuffledSizes.add(Integer.valueOf(sizes[j]));
            j += 1;
        }
        Collections.shuffle(shuffledSizes);
        j = 0;
        for (String segment : segments)
        {
            Integer size = (Integer)shuffledSizes.get(j % shuffledSizes.size());
            int length = segment.length();
            int m = 0;
            while (m < length)
            {
                char c = segment.charAt(m);
                // Curly quotes inside the text always use 48 so they match the outer quotes'
                // entries.
                if ((c == '\u201c') || (c == '\u201d')) {
                    charSizes.add(Integer.valueOf(48));
                } else {
                    charSizes.add(size);
                }
                m += 1;
            }
            j += 1;
        }
        return charSizes;
    }

    /**
     * Short text, seven characters or fewer, becomes one part per character, and empty text gives
     * an empty array. Longer text becomes exactly seven parts of random length.
     */
    public String[] splitText(String source)
    {
        String[] parts;
        int n = 0;
        int length = source.length();
        if (length <= 7)
        {
            parts = new String[length];
            while (n < length)
            {
                parts[n] = source.substring(n, n + 1);
                n += 1;
            }
        }
        else
        {
            parts = new String[7];
            int start = 0;
            while (n < 7)
            {
                // longest part that still leaves one character for each remaining part
                int partLength = length - (7 - n);
                if (n != 7) {
                    // Example: for 10 characters at n=0 this picks 1 to 4, leaving at least 6
                    // characters for the 6 later parts.
                    partLength = this.random.nextInt(partLength + 1) + 1;
                }
                length -= partLength;
                parts[n] = source.substring(start, start + partLength);
                start += partLength;
                n += 1;
            }
        }
        return parts;
    }

    public CharSequence buildSpannedText(String[] segments)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("“");
        for (String s : segments) {
            builder.append(s);
        }
        builder.append("”");
        // The sizes list is padded with an entry at each end so index i lines up with character i
        // of the quoted string.
        ArrayList charSizes = buildCharSizes(segments);
        charSizes.add(0, Integer.valueOf(48));
        charSizes.add(Integer.valueOf(48));
        SpannableString spannable = new SpannableString(builder.toString());
        int j = spannable.length();
        int i = 1;
        // The loop skips index 0 and the last index, so the outer quotes keep the paint's 28dp
        // size instead of their padded 48 entries.
        while (i < j - 1)
        {
            int size = AIOUtils.dp2px(((Integer)charSizes.get(i)).intValue(), this.context.getResources());
            spannable.setSpan(new AbsoluteSizeSpan(size), i, i + 1, 33);
            i += 1;
        }
        return spannable;
    }

    @Override
    public void setText(int index, String newText)
    {
        // getText(0) still holds the old text here because super.setText runs below. Returning
        // early keeps the same random layout when nothing changed.
        if ((TextUtils.equals(getText(0), newText)) && (this.layout != null)) {
            return;
        }
        super.setText(index, newText);
        // Later steps work on the filtered text, not on newText.
        this.text = getFilteredText(index, new TextConverter(this));

        String[] segments;
        if (ArkAiAppCenter.enabled
                && (!TextUtils.isEmpty(this.text)) && (!this.text.contains(" ")))
        {
            segments = WordSegment.segment(this.text);
        }
        else
        {
            segments = null;
        }

        // A null result from word segmentation also falls back to the random split.
        if (segments == null) {
            segments = splitText(this.text);
        }
        CharSequence spannedText = buildSpannedText(segments);

        // The layout is built centered, wrapped at maxWidth and limited to three lines.
        this.layout = StaticLayoutWithMaxLines.createStaticLayout(spannedText, 0, spannedText.length(), this.textPaint, this.maxWidth,
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false, null, 0, 3);

        int j = this.layout.getLineCount();
        int i;
        if (j >= 3)
        {
            // Cuts at the end of the third line, dropping its last character, and then appends a
            // closing quote so the shortened text still ends with one.
            i = this.layout.getLineEnd(2) - 1;
            // concat keeps the size spans of the kept characters.
            CharSequence truncatedText = TextUtils.concat(spannedText.subSequence(0, i), "”");

            this.layout = StaticLayoutWithMaxLines.createStaticLayout(truncatedText, 0, truncatedText.length(), this.textPaint, this.maxWidth,
                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false, null, 0, 3);
        }
        i = 0;
        float f = 0.0F;
        // j is the line count read before any shortening.
        while (i < j)
        {
            f = Math.max(f, this.layout.getLineWidth(i));
            i += 1;
        }
        this.maxLineWidth = f;
    }

    @Override
    public float getWidth()
    {
        if (this.layout != null) {
            return this.layout.getWidth();
        }
        return 0.0F;
    }

    @Override
    public float getHeight()
    {
        if (this.layout != null) {
            return this.layout.getHeight();
        }
        return 0.0F;
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (this.layout != null)
        {
            canvas.save();
            canvas.translate(0.0F, 0.0F);
            this.layout.draw(canvas);
            // The selection outline is a 6px-rounded rectangle sized from the layout plus a 5dp
            // margin.
            if (isSelected(0))
            {
                int i = AIOUtils.dp2px(5.0F, this.context.getResources());
                this.outlineRect.left = i;
                this.outlineRect.top = (-i);
                this.outlineRect.right = (getWidth() + i);
                this.outlineRect.bottom = (getHeight() + i);
                canvas.drawRoundRect(this.outlineRect, 6.0F, 6.0F, getSelectionPaint());
            }
            canvas.restore();
        }
    }

    @Override
    public boolean isSelectable()
    {
        return true;
    }

    @Override
    public boolean isEmpty()
    {
        // The item counts as empty when the filtered text is empty, even if the parent class holds
        // text.
        return (TextUtils.isEmpty(this.text)) || (super.isEmpty());
    }

    public int getItemType()
    {
        return 1;
    }

    public int getOrientation()
    {
        return 0;
    }
}
