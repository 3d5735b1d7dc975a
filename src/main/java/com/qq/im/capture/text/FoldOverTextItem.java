/*
 * Draws up to twenty characters as a stack of three offset copies: a back shadow, a middle shadow
 * and a front fill. Each copy is outlined in black. The front copy can also carry a tiled texture.
 * setText filters and cuts the text, and buildSpannedText breaks it into lines of at most five
 * characters. Each character gets a growing font size, and lineWidths receives estimated line
 * widths. setText uses the widest estimate as the wrap width of a centred layout and stores the
 * sizes that draw and the getters read.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.FoldOverTextReplacer;

public class FoldOverTextItem extends DynamicTextItem {
    /**
     * Line limits for buildSpannedText: four lines of five characters, so at most 20 characters
     * are laid out.
     */
    private static final int[] charsPerLine = new int[]{5, 5, 5, 5};
    /**
     * Static, so the reflective lookup is done at most once and then shared by every instance.
     */
    private static Method setLetterSpacingMethod;


    /**
     * Two pixels per density unit; all shadow offsets and the extra width and height are multiples
     * of it.
     */
    private float unit;
    private float sizeStep;
    /**
     * Filled by buildSpannedText with one estimated width per line, each the sum of that line's
     * font sizes.
     */
    private List lineWidths;
    private TextPaint textPaint;
    private int fillColor = Color.parseColor("#ffa414");
    private int midShadowColor = Color.parseColor("#ff1a14");
    private int backShadowColor = Color.parseColor("#1f14ff");
    private float textSize;
    private float maxLineWidth;
    private float totalHeight;
    /**
     * The filtered text before it is cut to 20 characters; isEmpty checks it.
     */
    private String lastText = "";

    private Bitmap bitmap;

    private Shader shader;
    private float padding;
    private RectF backgroundRect = new RectF();

    public FoldOverTextItem(int entityId, List paramList, Typeface face, Bitmap texture) {
        super(entityId, paramList);
        initPaint(face, texture);
        if (!paramList.isEmpty()) {
            setText(0, (String) paramList.get(0));
        }
    }

    private void initPaint(Typeface face, Bitmap texture) {
        Resources resources = BaseApplicationImpl.getContext().getResources();
        unit = resources.getDisplayMetrics().density * 2;
        lineWidths = new ArrayList();
        textSize = AIOUtils.dpToPx(25, resources);
        sizeStep = AIOUtils.dpToPx(3, resources);
        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        padding = AIOUtils.dpToPx(2, resources);
        if (face != null) {
            textPaint.setTypeface(face);
        }

        // On API 21 and above, setLetterSpacing is called by reflection with -0.09 to tighten the
        // letters. Any failure is ignored and the spacing stays as it was.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                if (setLetterSpacingMethod == null) {
                    setLetterSpacingMethod = Paint.class.getDeclaredMethod("setLetterSpacing", float.class);
                }
                if (setLetterSpacingMethod != null) {
                    setLetterSpacingMethod.invoke(textPaint, -0.09f);
                }
            } catch (Exception e) {
            }
        }

        if (texture != null) {
            bitmap = texture;
            // The texture tiles in both directions, so it covers text of any size.
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
    }


    @Override
    public void setText(int lineType, String paramString) {
        super.setText(lineType, paramString);
        // Text passes through FoldOverTextReplacer first; the result is saved in lastText before
        // any cutting.
        String replaceText = getFilteredText(lineType, new FoldOverTextReplacer(this));
        lastText = replaceText;
        int canDrawLength = 0;
        for (int charsPerLineCount : charsPerLine) {
            canDrawLength += charsPerLineCount;
        }
        // Sum of charsPerLine, 20, so longer input is cut before line breaking.
        if (replaceText.length() > canDrawLength) {
            replaceText = replaceText.substring(0, canDrawLength);
        }

        CharSequence str = buildSpannedText(replaceText);
        float paragraphWidth = 0;
        // Example: with 50 px text and a 6 px step, a first line of five characters is estimated
        // at 50+56+62+68+74 = 310, the widest line so far.
        for (Object paramFloat : lineWidths) {
            paragraphWidth = Math.max((float) paramFloat, paragraphWidth);
        }
        textLayout = StaticLayoutWithMaxLines.createStaticLayout(str, 0, str.length(), textPaint, (int) paragraphWidth,
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false, null, 0, charsPerLine.length);

        // A four-line layout is cut where line index 3 ends, dropping a trailing line break, and
        // then built again.
        if (textLayout.getLineCount() == 4) {
            int endIndex = textLayout.getLineEnd(3);
            if (endIndex > 0) {
                endIndex = Math.min(endIndex, replaceText.length());
                String substr = replaceText.substring(0, endIndex);
                if (substr.endsWith("\n") || substr.endsWith("\r")) {
                    replaceText = replaceText.substring(0, endIndex - 1);
                } else {
                    replaceText = replaceText.substring(0, endIndex);
                }
            }
        }
        // The rebuild refills lineWidths, but the layout keeps the paragraphWidth from the first
        // pass.
        str = buildSpannedText(replaceText);
        textLayout = StaticLayoutWithMaxLines.createStaticLayout(str, 0, str.length(), textPaint, (int) paragraphWidth,
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false, null, 0, charsPerLine.length);

        maxLineWidth =0;
        int lineCount = textLayout.getLineCount();
        //real line width;
        for (int i = 0; i < lineCount; i++) {
            float realLineWidth =  textLayout.getLineWidth(i);
            maxLineWidth = Math.max(realLineWidth,maxLineWidth);
        }

        // Three units are added to the height, the same as the back shadow's downward shift in
        // draw.
        totalHeight = textLayout.getHeight() + 3 * unit;
        // Two units of margin are added; draw uses this value to size the selection rectangle.
        maxLineWidth = maxLineWidth + unit * 2;
    }

    private CharSequence buildSpannedText(String s) {
        StringBuilder paragraph = new StringBuilder();
        int line = 0;
        int countInLine = 0;
        for (int i = 0; i < s.length(); i++) {
            // A break comes on a newline or carriage return, or when the current line already
            // holds its limit.
            if ((s.charAt(i) == '\n') || (s.charAt(i) == '\r') || (countInLine >= charsPerLine[line])) {
                paragraph.append('\n');
                if ((s.charAt(i) == '\n') || (s.charAt(i) == '\r')) {
                    countInLine = 0;
                } else {
                    // On an overflow break the character starts the next line, so that line begins
                    // with a count of 1; a newline character is only replaced by '\n'.
                    countInLine = 1;
                    paragraph.append(s.charAt(i));

                }
                line++;
                // After the fourth break, the remaining characters are dropped.
                if (line >= charsPerLine.length) {
                    break;
                }
                continue;
            } else {
                paragraph.append(s.charAt(i));
                countInLine++;
            }
        }
        lineWidths.clear();
        float totalWidth = 0;
        SpannableString text = new SpannableString(paragraph.toString());
        int j = 0;
        for (int i = 0; i < text.length(); i++) {
            if ((text.charAt(i) == '\n') || (text.charAt(i) == '\r')) {
                lineWidths.add(totalWidth);
                totalWidth = 0;
                continue;
            } else {
                // each following character is drawn one size step larger
                int charSize = (int) (textSize + sizeStep * j);
                j++;
                AbsoluteSizeAndLineSpaceSpan span = new AbsoluteSizeAndLineSpaceSpan(charSize, 0.85f);
                text.setSpan(span, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                totalWidth += charSize;
            }
        }
        // The last line has no closing break, so its width is added after the loop.
        lineWidths.add(totalWidth);
        return text;
    }

    @Override
    public boolean isEmpty() {
        // The item counts as empty when filtering left no text, even if the base text is not
        // empty.
        return TextUtils.isEmpty(lastText) || super.isEmpty();
    }

    @Override
    public void draw(Canvas paramCanvas) {
        paramCanvas.save();
        // The outer shift by two units keeps the leftward shadows inside the item's bounds.
        paramCanvas.translate(unit * 2, 0);
        paramCanvas.save();
        textPaint.setStyle(Paint.Style.FILL);
        // Net offset (0, 3u) for the back shadow; each copy is filled, then outlined in black with
        // a 2 px stroke.
        paramCanvas.translate(unit * -2, unit * 3);
        textPaint.setColor(backShadowColor);
        textLayout.draw(paramCanvas);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(2);
        textLayout.draw(paramCanvas);
        paramCanvas.restore();
        paramCanvas.save();

        textPaint.setStyle(Paint.Style.FILL);
        // Net offset (u, 1.5u), so the middle copy sits halfway between the back and front copies.
        paramCanvas.translate(-unit, unit * 1.5f);
        textPaint.setColor(midShadowColor);
        textLayout.draw(paramCanvas);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(2);
        textLayout.draw(paramCanvas);
        paramCanvas.restore();

        paramCanvas.save();
        textPaint.setStyle(Paint.Style.FILL);
        // The front copy ends at net (2u, 0): up and to the right of both shadows.
        paramCanvas.translate(0, 0);
        textPaint.setColor(fillColor);
        textLayout.draw(paramCanvas);
        // The texture is drawn as a second fill over the flat colour, and the shader is then
        // removed so later passes stay plain.
        if (shader != null) {
            textPaint.setShader(shader);
            textLayout.draw(paramCanvas);
            textPaint.setShader(null);
        }
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(2);
        textLayout.draw(paramCanvas);
        if (isSelected(0)) {
            //draw bg

            final float shaderWidth = maxLineWidth;
            final float bgHeight = textLayout.getHeight();
            int lineCount = textLayout.getLineCount();
            float maxLineWidth = 0;
            for (int i = 0; i < lineCount; i++) {
                maxLineWidth = Math.max(maxLineWidth, textLayout.getLineWidth(i));
            }
            // The rectangle is centred on the layout: half the layout width minus half the padded
            // line width. The -2u cancels the outer translate.
            backgroundRect.left = -unit * 2 + textLayout.getWidth() / 2f - shaderWidth / 2f - padding;
            backgroundRect.top = 0 - padding *3;
            backgroundRect.right = shaderWidth / 2f + textLayout.getWidth() / 2f + padding * 2;
            backgroundRect.bottom = bgHeight + unit * 3 + padding * 2;
            paramCanvas.drawRoundRect(backgroundRect, 6, 6, getSelectionPaint());
        }
        paramCanvas.restore();
        paramCanvas.restore();
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public float getWidth() {
        // Three units are added to cover the outer two-unit shift plus margin.
        return textLayout.getWidth() + unit * 3;
    }

    @Override
    public float getHeight() {
        return totalHeight;
    }

    public int getVerticalAlignment() {
        return 1;
    }
}
