/*
 * Lays out one text in one of three sizes, attaching a span to each token, and draws it centred on
 * the item width with an optional selection background. setText picks the size: the large size if
 * the text fits on one line at the large width, else the medium size, else the small size with
 * line breaks inserted by wrapText. The helpers share one TextPaint and each sets its text size,
 * so buildLayout relies on the size left by the check that ran just before it. The constructor
 * runs initPaint before setText, since setText needs the sizes and spans.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.PinYinTextListener;
import unnamed.PinYinToken;

public class MidNightTextItem extends DynamicTextItem {

    private static final String tag = MidNightTextItem.class.getSimpleName();
    /**
     * Splits text into tokens: each run of ASCII letters, digits and the listed punctuation is one
     * token, and every other character is a token of its own. For example, "ab,c中" gives "ab,c"
     * and "中".
     */
    private static final Pattern tokenPattern = Pattern.compile("[a-zA-Z0-9.^%&',;=?$\\x22]+|[^a-zA-Z0-9.^%&',;=?$\\x22]");
    /**
     * Matches any single character that is neither an ASCII letter or digit nor in the CJK range
     * 4E00 to 9FA5.
     */
    private static final Pattern nonWordPattern = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5]");
    private static Resources resources;

    private Typeface typeface;
    private Typeface pinyinTypeface;

    private TextPaint textPaint;

    private float largeTextSize;
    private float mediumTextSize;
    private float smallTextSize;

    private float largePinyinSize;
    private float mediumPinyinSize;
    private float smallPinyinSize;

    private float largeMaxWidth;
    private float mediumMaxWidth;
    private float smallMaxWidth;

    private float itemWidth;
    private float itemHeight;
    /**
     * Vertical gap above the selection background, which is also added to the height reported by
     * getHeight.
     */
    private int topPadding;

    private PinYinSpan largeSpan;
    private PinYinSpan mediumSpan;
    private PinYinSpan smallSpan;

    private RectF bgRect = new RectF();

    /**
     * One listener is shared by all three spans; initPaint attaches it to each of them.
     */
    private PinYinSpan$OnHanZiToPinYinListener hanZiListener = new PinYinTextListener(this);

    public static Pattern getNonWordPattern() {
        return nonWordPattern;
    }

    public MidNightTextItem(int layoutMode, List texts, Typeface typeface, Typeface pinyinTypeface) {
        super(layoutMode, texts);
        if (resources == null) {
            resources = BaseApplicationImpl.getContext().getResources();
        }
        this.typeface = typeface;
        this.pinyinTypeface = pinyinTypeface;
        initPaint();
        if (!texts.isEmpty()) {
            setText(0, (String) texts.get(0));
        }
    }

    @Override
    public void setText(int idx, String text) {
        boolean wrap;
        super.setText(idx, text);
        String showText = getText(idx);
        if (TextUtils.isEmpty(showText)) {
            showText = "　　";
        }

        PinYinSpan span;
        // Reapplies the typeface because the same paint serves every layout step below.
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        // try the large, then the medium size on one line; otherwise wrap at the small size
        if (!needsWrap(showText, largeTextSize, (int) largeMaxWidth)) {
            span = largeSpan;
            textLayout = buildLayout(showText, span, (int) largeMaxWidth);
            wrap = false;
        } else if (!needsWrap(showText, mediumTextSize, (int) mediumMaxWidth)) {
            span = mediumSpan;
            textLayout = buildLayout(showText, span, (int) mediumMaxWidth);
            wrap = false;
        } else {
            span = smallSpan;
            String str = wrapText(showText, smallTextSize, (int) smallMaxWidth);
            // wrapText has already broken every line at the small width, so doubling the width
            // stops the layout from breaking those lines again and leaves only the inserted
            // newlines.
            textLayout = buildLayout(str, span, (int) smallMaxWidth * 2);
            wrap = true;
        }

        // A wrapped item is capped at smallMaxWidth because its layout was built twice as wide.
        itemWidth = wrap ? Math.min(getLayoutWidth(textLayout), smallMaxWidth) : getLayoutWidth(textLayout);
        itemHeight = textLayout.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (textLayout != null) {
            // Shifts the layout so its centre falls on the item's centre. For example, a 600-pixel
            // layout with itemWidth 400 is moved 100 pixels left.
            float offset = textLayout.getWidth() / 2.0F - itemWidth / 2;
            canvas.save();
            canvas.translate(-offset, 0);
            textLayout.draw(canvas);
            canvas.restore();
            // 画背景
            if (isSelected(0)) {
                bgRect.left = 0;
                bgRect.top = 0;
                bgRect.right = itemWidth;
                bgRect.bottom = itemHeight;
                canvas.save();
                // The background is drawn topPadding lower than the text, which matches the extra
                // height that getHeight reports.
                canvas.translate(0, topPadding);
                canvas.drawRoundRect(bgRect, 6, 6, getSelectionPaint());
                canvas.restore();
            }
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
        return itemWidth;
    }

    @Override
    public float getHeight() {
        return itemHeight + topPadding;
    }

    private void initPaint() {
        // Every maximum width below is capped at the screen width less 4dp.
        int screenWidth = ScreenUtil.SCREEN_WIDTH - AIOUtils.dp2px(4, resources);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(-1);

        // Text sizes are 52, 37 and 29 dp, while the secondary size is 12 dp for all three spans.
        largeTextSize = AIOUtils.dp2px(52, resources);
        mediumTextSize = AIOUtils.dp2px(37, resources);
        smallTextSize = AIOUtils.dp2px(29, resources);

        largePinyinSize = AIOUtils.dp2px(12, resources);
        mediumPinyinSize = largePinyinSize;
        smallPinyinSize = largePinyinSize;

        largeSpan = new PinYinSpan();
        largeSpan.setHanZiTypeface(typeface);
        largeSpan.setPinYinTypeface(pinyinTypeface);
        largeSpan.setPinYinTextSize(largePinyinSize);
        largeSpan.setHanZiTextSize(largeTextSize);

        mediumSpan = new PinYinSpan();
        mediumSpan.setHanZiTypeface(typeface);
        mediumSpan.setPinYinTypeface(pinyinTypeface);
        mediumSpan.setPinYinTextSize(mediumPinyinSize);
        mediumSpan.setHanZiTextSize(mediumTextSize);

        smallSpan = new PinYinSpan();
        smallSpan.setHanZiTypeface(typeface);
        smallSpan.setPinYinTypeface(pinyinTypeface);
        smallSpan.setPinYinTextSize(smallPinyinSize);
        smallSpan.setHanZiTextSize(smallTextSize);

        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        textPaint.setTextSize(largeTextSize);
        // Each size's maximum width is the width of a fixed sample string at that size, capped by
        // screenWidth. Medium and small use the same sample, so the small width comes out narrower
        // unless both hit the cap.
        largeMaxWidth = Math.min(textPaint.measureText("刚好五个字"), screenWidth);

        textPaint.setTextSize(mediumTextSize);
        mediumMaxWidth = Math.min(textPaint.measureText("刚好五个字刚好十个字,"), screenWidth);

        textPaint.setTextSize(smallTextSize);
        smallMaxWidth = Math.min(textPaint.measureText("刚好五个字刚好十个字,"), screenWidth);

        largeSpan.setHanZiToPinYinListener(hanZiListener);
        mediumSpan.setHanZiToPinYinListener(hanZiListener);
        smallSpan.setHanZiToPinYinListener(hanZiListener);

        // Sets topPadding to 4dp only when it has no positive value yet.
        if (topPadding <= 0) {
            topPadding = AIOUtils.dp2px(4, resources);
        }
    }

    private List tokenize(String text) {
        Matcher matcher = tokenPattern.matcher(text);
        List result = new ArrayList();
        while (matcher.find()) {
            // Each token records its start, end and matched text, which buildLayout uses to place
            // its span.
            PinYinToken token = new PinYinToken(this, null);
            token.start = matcher.start();
            token.end = matcher.end();
            token.text = matcher.group();
            result.add(token);
        }

        return result;
    }

    private StaticLayout buildLayout(String text, PinYinSpan span, int width) {
        // 分词
        List tokens = tokenize(text);
        SpannableString str = new SpannableString(text);
        Iterator iterator = tokens.iterator();
        while (iterator.hasNext()) {
            PinYinToken token = (PinYinToken) iterator.next();
            // Each token gets its own clone, because setting the same span object again on a
            // Spannable only moves it to the new range.
            Object clonedSpan = span.clone();
            str.setSpan(clonedSpan, token.start, token.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Lays out with textPaint at whatever size the preceding needsWrap or wrapText call left
        // it.
        StaticLayout l = StaticLayoutWithMaxLines.createStaticLayout(str, 0, str.length(), textPaint, width, Layout.Alignment.ALIGN_CENTER, 1, 0, false, null, 0, 4);
        return l;
    }

    private boolean needsWrap(String text, float textSize, int width) {
        // Changes the shared paint size as a side effect. The text needs wrapping when it lays out
        // to more than one line at this size and width.
        textPaint.setTextSize(textSize);
        StaticLayout layout = StaticLayoutWithMaxLines.createStaticLayout(text, 0, text.length(), textPaint, width, Layout.Alignment.ALIGN_CENTER, 1, 0, false, null, 0, 4);
        return layout.getLineCount() > 1;
    }

    private String wrapText(String text, float textSize, int width) {
        textPaint.setTextSize(textSize);
        StaticLayout layout = StaticLayoutWithMaxLines.createStaticLayout(text, 0, text.length(), textPaint, width, Layout.Alignment.ALIGN_CENTER, 1, 0, false, null, 0, 4);
        int lineCount = layout.getLineCount();
        if (lineCount > 1) {
            StringBuilder builder = new StringBuilder();
            for (int ix = 0; ix < lineCount; ix++) {
                // Copies each laid-out line and adds a newline after it, unless the line is empty
                // or already ends in a line break, so every break becomes an explicit character.
                String lineText = text.substring(layout.getLineStart(ix), layout.getLineEnd(ix));
                builder.append(lineText);
                if (!lineText.endsWith("\n") && !lineText.endsWith("\r") && !lineText.isEmpty()) {
                    builder.append("\n");
                }
            }
            String s = builder.toString();
            // Drops the one trailing break, so lines abc and de give abc, a newline, then de, with
            // nothing after.
            if (!s.isEmpty() && (s.endsWith("\n") || s.endsWith("\r"))) {
                s = s.substring(0, s.length() - 1);
            }
            return s;
        } else {
            return text;
        }

    }

}
