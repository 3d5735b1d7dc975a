/*
 * Draws a two-part caption: a headline (text 0) over a smaller line (text 1) whose characters are
 * spaced out and wrapped in PinYinSpan spans, with an optional bitmap centred behind the headline.
 * setText rebuilds the layout for the index it receives. It then recomputes the shared content
 * size and the rectangles for selection and hit testing from whichever layouts exist. draw centres
 * both layouts within contentWidth, with the headline first and the second line lineGap below it.
 * hitTest and hitTestTouch map a point to index 0, 1 or -1 from those same rectangles, shifted so
 * the content sits centred in the given area.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer$TextItem;
import com.tencent.biz.qqstory.takevideo.doodle.util.GestureHelper;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AltTextFetcher;
import unnamed.PinYinDrawListenerImpl;
import unnamed.PinYinToken;
import unnamed.TextFetcher;

public class SupernaturalTextItem extends DynamicTextItem {

  /** Tag. */
  private static final String CLASS_NAME = SupernaturalTextItem.class.getSimpleName();

  /** Large text size, in px. */
  private float largeTextSize;

  /**
   * Medium text size, in px, used for headlines of 5 to 10 units.
   */
  private float mediumTextSize;

  /** Small text size, in px. */
  private float smallTextSize;

  /** Pinyin font size, in px. */
  private float pinyinTextSize;

  /**
   * Passed to each PinYinSpan as its pinyin text size.
   */
  private float pinyinOffset;
  /**
   * Cast to int and passed to each PinYinSpan as its gap.
   */
  private float pinyinPadding;

  /**
   * Gap between first and second line, in px.
   */
  private float lineGap;

  /** Max width of first line at the large size, in px. */
  private float largeTextWidth;

  /**
   * Max width of the headline at the medium size, in px.
   */
  private float mediumTextWidth;

  /** Max width of first line at the small size, in px. */
  private float smallTextWidth;

  /**
   * Wrap width of the one-line second layout, in px.
   */
  private float pinyinTextWidth;

  /**
   * Widths from getLayoutWidth for each layout; they are kept between calls, so setting one text
   * still centres against the other text's width.
   */
  private float topLayoutWidth;
  private float bottomLayoutWidth;

  /**
   * Headline layout, built by setText(0) with at most four lines; null until then.
   */
  private StaticLayout topLayout;

  /**
   * Second-line layout, built by setText(1) with one line; null until then.
   */
  private StaticLayout bottomLayout;
  private Typeface typeface;
  /**
   * Width of the wider layout, and the height of both layouts plus lineGap; every rectangle and
   * draw offset is centred within this frame.
   */
  private float contentWidth;
  private float contentHeight;
  /**
   * Optional; drawn behind the headline when it is not null.
   */
  private Bitmap bitmap;
  /**
   * Shared by all instances and filled by the first constructor call; it is set before initPaints,
   * which needs it.
   */
  private static Resources resources;

  /**
   * Selection frames for each text, in content coordinates.
   */
  private RectF topRect = new RectF();
  private RectF bottomRect = new RectF();

  /**
   * Hit area for the second line: the same vertical span as bottomRect, but across the full
   * content width.
   */
  private RectF bottomTouchRect = new RectF();

  private TextPaint textPaint;
  private TextPaint pinyinPaint;

  /**
   * Matches either a run of ASCII letters, digits and the listed symbols, or any single other
   * character, so such runs stay whole and every other character gets its own span.
   */
  private final static Pattern TOKEN_PATTERN = Pattern.compile(
          "[a-zA-Z0-9.^%&',;=?$\\x22]+|[^a-zA-Z0-9.^%&',;=?$\\x22]");

  /**
   * Given to every PinYinSpan built in setText.
   */
  private PinYinSpan$OnPinYinDrawListener drawListener = new PinYinDrawListenerImpl(this);

  public SupernaturalTextItem(int type, List default_string, Typeface typeface, Bitmap bitmap) {
    super(type, default_string);

    if (resources == null) resources = BaseApplicationImpl.getContext().getResources();

    this.typeface = typeface;
    this.bitmap = bitmap;

    // The paints and size constants must exist before the setText calls below use them.
    initPaints();

    // Only indexes below getTextCount() are processed; later list entries are ignored by
    // updateText.
    for (int i = 0, n = default_string.size(); i < n; i++) {
      setText(i, (String) default_string.get(i));
    }
  }

  /**
   * Create paint objects and measure the size constants.
   */
  private void initPaints() {
    textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(0xFFFFFFFF);
    if (typeface != null) textPaint.setTypeface(typeface);

    pinyinPaint = new TextPaint();
    pinyinPaint.setAntiAlias(true);
    pinyinPaint.setColor(0xFFFFFFFF);
    if (typeface != null) pinyinPaint.setTypeface(typeface);

    largeTextSize = AIOUtils.dp2px(84.0f, resources);
    mediumTextSize = AIOUtils.dp2px(60.0f, resources);
    smallTextSize = AIOUtils.dp2px(30.0f, resources);
    pinyinTextSize = AIOUtils.dp2px(14.5f, resources);
    pinyinOffset = AIOUtils.dp2px(9.0f, resources);
    pinyinPadding = AIOUtils.dp2px(2.5f, resources);
    lineGap = AIOUtils.dp2px(16.5f, resources);

    textPaint.setTextSize(largeTextSize);
    // The headline's wrap width for each size is the measured width of a fixed sample string at
    // that size.
    largeTextWidth = textPaint.measureText("怪谈,");
    textPaint.setTextSize(mediumTextSize);
    mediumTextWidth = textPaint.measureText("通灵者之战,");
    textPaint.setTextSize(smallTextSize);
    smallTextWidth = textPaint.measureText("通灵者之战通灵者之战");
    pinyinPaint.setTextSize(pinyinTextSize);
    pinyinTextWidth = pinyinPaint.measureText("看 不 看 得 见 ， 都 在 你 身 边");
  }

  /**
   * Update text.
   *
   * @param index text index.
   * @param text new text.
   */
  @Override
  public void setText(int index, String text) {
    // Out-of-range indexes leave the item unchanged; the text is not stored in the base class
    // either.
    if (index < 0 || index >= getTextCount()) {
      return;
    }
    super.setText(index, text);
    // The layout uses the text as filtered through TextFetcher, not the raw argument.
    text = getFilteredText(index, new TextFetcher(this));
    text = TextUtils.isEmpty(text) ? "\u3000\u3000" : text; // Fall back to blank text when empty.
    if (index == 0) {
      // Size tier by measureUnits: up to 4 units is large, up to 10 is medium, more is small; for
      // example, three wide characters count 6 and get the medium size and width.
      final int length = measureUnits(text);
      if (typeface != null) textPaint.setTypeface(typeface);
      final int width; // Helper variable, defines the max width of the layout.
      if (length <= 4) {
        textPaint.setTextSize(largeTextSize);
        width = (int) largeTextWidth;
      } else if (length <= 10) {
        textPaint.setTextSize(mediumTextSize);
        width = (int) mediumTextWidth;
      } else {
        textPaint.setTextSize(smallTextSize);
        width = (int) smallTextWidth;
      }
      topLayout =
          StaticLayoutWithMaxLines.createStaticLayout(
              text,
              0, // Start.
              text.length(), // End.
              textPaint,
              width,
              Layout.Alignment.ALIGN_CENTER,
              1.0f,
              0.0f,
              false,
              null,
              0,
              4);
      // Four lines means the cap may have cut text off, so the string is cut at the end of the
      // fourth line, without a trailing line break, and laid out again so the layout holds only
      // the text that fits.
      if (topLayout.getLineCount() == 4) {
        int endPos =
            Math.min(topLayout.getLineEnd(4 - 1), text.length()); // End of the fourth line.
        if (endPos > 0) { // Prune a trailing lf/cr character.
          final String end = text.substring(0, endPos);
          if (end.endsWith("\n") || end.endsWith("\r")) {
            endPos -= 1;
            text = text.substring(0, endPos);
          } else {
            text = text.substring(0, endPos);
          }
        }
        topLayout =
            StaticLayoutWithMaxLines.createStaticLayout(
                text,
                0, // Start.
                text.length(), // End.
                textPaint,
                width,
                Layout.Alignment.ALIGN_CENTER,
                1.0f,
                0.0f,
                false,
                null,
                0,
                4);
      }
      topLayoutWidth = getLayoutWidth(topLayout);
    }
    if (index == 1) {
      pinyinPaint.setTextSize(pinyinTextSize);
      if (typeface != null) {
        pinyinPaint.setTypeface(typeface);
      }
      // Example: "abc\nd" becomes "a b c"; a single character is left as it is.
      if (text.length() > 1) { // Separate the characters with spaces.
        StringBuilder builder = new StringBuilder();
        builder.append(text.charAt(0));
        for (int i = 1, j = text.length(); i < j; i++) {
          char c;
          switch (c = text.charAt(i)) {
            case '\n':
            case '\r': {
              // Stop at the first line break.
              i = j;
              break;
            }
            default: {
              builder.append(" ").append(c);
              break;
            }
          }
        }
        text = builder.toString();
      }
      // Each token of the spaced text gets its own PinYinSpan over its exact range; the inserted
      // spaces match the single-character branch and get spans too.
      final List<PinYinToken> tokens = tokenize(text);
      final SpannableString spanned = new SpannableString(text);
      for (PinYinToken token : tokens) {
        PinYinSpan span = new PinYinSpan();
        span.setHanZiTextSize(pinyinTextSize);
        span.setPinYinTextSize(pinyinOffset);
        span.setHanZiTypeface(typeface);
        span.setPinYinTypeface(typeface);
        span.setGap((int) pinyinPadding);
        span.setPinYinDrawListener(drawListener);
        spanned.setSpan(span, token.start, token.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      // The spanned line is capped at one line and wraps at pinyinTextWidth.
      bottomLayout =
          StaticLayoutWithMaxLines.createStaticLayout(
              spanned,
              0, // Start.
              spanned.length(), // End.
              pinyinPaint,
              (int) pinyinTextWidth,
              Layout.Alignment.ALIGN_CENTER,
              1.0f,
              0.0f,
              false,
              null,
              0,
              1);
      bottomLayoutWidth = getLayoutWidth(bottomLayout);
    }
    // Recomputed on every call from both stored widths; each width stays 0 until its layout is
    // first built.
    contentWidth = Math.max(topLayoutWidth, bottomLayoutWidth);
    // While no headline exists, contentHeight keeps its previous value, even if the second line
    // has been set.
    if (topLayout != null) { // First line laid out.
      if (bottomLayout != null) { // Second line laid out.
        contentHeight = topLayout.getHeight() + bottomLayout.getHeight() + lineGap;
      } else {
        contentHeight = topLayout.getHeight();
      }
    }
    // Both rectangles are rebuilt on every call, so setting one text re-centres the other text's
    // frame against the new contentWidth.
    if (topLayout != null) {
      // Example: contentWidth 300 and topLayoutWidth 200 give a top rectangle from 50 to 250.
      this.topRect.left = this.contentWidth/2 - this.topLayoutWidth/2;
      this.topRect.top = 0;
      this.topRect.right = this.contentWidth/2 + this.topLayoutWidth/2;
      this.topRect.bottom = this.topRect.top + this.topLayout.getHeight();
    }
    if (bottomLayout != null) {
      this.bottomRect.left = this.contentWidth/2 - this.bottomLayoutWidth/2;
      this.bottomRect.top = (topLayout != null ? topLayout.getHeight() : 0) + this.lineGap;
      this.bottomRect.right = this.contentWidth/2 + this.bottomLayoutWidth/2;
      this.bottomRect.bottom = this.bottomRect.top + this.bottomLayout.getHeight();

      this.bottomTouchRect.left = 0;
      this.bottomTouchRect.top = this.bottomRect.top;
      this.bottomTouchRect.right = this.contentWidth;
      this.bottomTouchRect.bottom = this.bottomRect.bottom;
    }
  }

  /**
   * Draw the content.
   *
   * @param canvas the canvas.
   */
  @Override
  public void draw(Canvas canvas) {
    if (bitmap != null) {
      final float totalWidth = bitmap.getWidth();
      final float totalHeight = bitmap.getHeight();
      // The bitmap is centred horizontally on the content; vertically it is centred on the
      // headline alone when one exists, otherwise on the whole content.
      final float x = contentWidth / 2 - totalWidth / 2;
      float y = contentHeight / 2 - totalHeight / 2;
      if (topLayout != null) {
        final float firstLineHeight = topLayout.getHeight();
        y = firstLineHeight / 2 - totalHeight / 2;
      }
      canvas.drawBitmap(bitmap, x, y, textPaint);
    }
    if (topLayout != null) {
      // topLayout draws with textPaint, so the size is set again to the tier of the current text 0
      // before drawing; here the unfiltered text is measured, whereas setText measures the
      // filtered text.
      final int length = measureUnits(getText(0)); // Get actual text for measure.
      if (length <= 4) {
        textPaint.setTextSize(largeTextSize);
      } else if (length <= 10) {
        textPaint.setTextSize(mediumTextSize);
      } else {
        textPaint.setTextSize(smallTextSize);
      }
      // A layout is as wide as its wrap width, so each one is shifted by the difference of the
      // half widths to centre its lines in contentWidth; for example, width 300 and contentWidth
      // 200 give dx 50 and a shift of -50.
      final float dx = topLayout.getWidth() / 2 - contentWidth / 2;
      float dy = 0.0f;

      canvas.save();
      { // Draw first line
        canvas.translate(-dx, dy);
        topLayout.draw(canvas);
      }
      canvas.restore();
      { // Update state for second line
        dy += topLayout.getHeight();
        // draw also rewrites contentHeight, ending with the same total setText computes when both
        // layouts exist.
        contentHeight = topLayout.getHeight();
      }
      if (bottomLayout != null) { // Draw second line
        dy += lineGap;
        final float dx1 = bottomLayout.getWidth() / 2 - contentWidth / 2;

        canvas.save();
        {
          canvas.translate(-dx1, dy);
          bottomLayout.draw(canvas);
        }
        canvas.restore();
        { // Update state
          dy += bottomLayout.getHeight();
          contentHeight = dy;
        }
      }
    }
    // Frames are drawn at the rectangles from setText, outside any translate.
    if (isSelected(0)) {
      canvas.drawRoundRect(this.topRect, 6, 6, getSelectionPaint());
    }
    if (isSelected(1)) {
      canvas.drawRoundRect(this.bottomRect, 6, 6, getSelectionPaint());
    }
  }

  @Override
  public boolean isSelectable() {
    return true;
  }

  @Override
  public int getTextCount() {
    return 2;
  }

  @Override
  public float getWidth() {
    // Falls back to the headline layout's width while contentWidth is 0.
    return contentWidth == 0 && topLayout != null ? topLayout.getWidth() : contentWidth;
  }

  @Override
  public float getHeight() {
    // The fallback used while contentHeight is 0 adds lineGap even when there is no second line.
    return contentHeight == 0 && topLayout != null ? (bottomLayout != null ? topLayout.getHeight() + bottomLayout.getHeight() + lineGap : topLayout.getHeight() + lineGap) : contentHeight;
  }

  @Override
  public boolean isEmpty() {
    String first = getText(0);
    // The second text is checked through AltTextFetcher, a different fetcher from the TextFetcher
    // setText uses.
    String second = getFilteredText(1, new AltTextFetcher(this));
    return (TextUtils.isEmpty(first)
            && TextUtils.isEmpty(second))
            || super.isEmpty();
  }

  /**
   * Tokens keep each match's start, end and text, in the order they are found.
   */
  private List<PinYinToken> tokenize(String text) {
    Matcher m = TOKEN_PATTERN.matcher(text);
    ArrayList<PinYinToken> res = new ArrayList();
    while (m.find()) {
      PinYinToken t = new PinYinToken(this, null);
      t.start = m.start();
      t.end = m.end();
      t.text = m.group();
      res.add(t);
    }
    return res;
  }

  @Override
  public int hitTest(float w, float h, float x, float y) {
    // Rectangles are scaled by displayed width over content width, then shifted by half the area
    // so coordinates are relative to its centre; for example, content width 200 shown at 400 turns
    // a top rectangle of 50..150 into 100..300, then into -100..100.
    float ratio = w / getWidth();
    RectF topRect = new RectF(
            this.topRect.left * ratio,
            this.topRect.top * ratio,
            this.topRect.right * ratio,
            this.topRect.bottom * ratio
    );
    RectF bottomRect = new RectF(
            this.bottomTouchRect.left * ratio,
            this.bottomTouchRect.top * ratio,
            this.bottomTouchRect.right * ratio,
            this.bottomTouchRect.bottom * ratio
    );

    PointF offset = new PointF(
            -w/2f, -h/2f
    );
    // Text 0 is checked first, so a point in both rectangles counts as the headline.
    if (containsPoint(x, y, topRect, offset)) {
      return 0;
    } else if (containsPoint(x, y, bottomRect, offset)) {
      return 1;
    } else {
      return -1;
    }
  }

  @Override
  public int hitTestTouch(MotionEvent event, float aw, float ah, TextLayer$TextItem it, GestureHelper helper) {
    float touchX = event.getX();
    float touchY = event.getY();
    if (it != null) {
      // With a layer item, hit testing is handed to the gesture helper.
      return helper.getTextHitIndex(it, touchX, touchY);
    } else {
      int hitId = -1;
      // This offset puts the content's top-left corner where the content sits centred in the aw by
      // ah area; the rectangles are used without scaling.
      PointF offset = new PointF((aw - getWidth()) / 2f, (ah - getHeight()) / 2f);
      if (containsPoint(touchX, touchY, this.topRect, offset)) {
        hitId = 0;
      } else if (containsPoint(touchX, touchY, this.bottomTouchRect, offset)) {
        hitId = 1;
      } else {
        hitId = -1;
      }
      return hitId;
    }
  }

  private boolean containsPoint(float x, float y, RectF region, PointF offset) {
    // The region is copied before it is offset, so the stored rectangles stay unchanged; the
    // bounds are strict, so a point on an edge counts as outside.
    if (region == null || offset == null) return false;
    region = new RectF(
            region.left + offset.x,
            region.top + offset.y,
            region.right + offset.x,
            region.bottom + offset.y);
    if (x > region.left && x < region.right && y > region.top && y < region.bottom) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Width units used to choose the headline size: characters that SpellUtil.isWideChar accepts
   * count 2, all others count 1.
   */
  private int measureUnits(String text) {
    int units = 0;
    for (int i = 0, j = text.length(); i < j; i += 1) {
      if (SpellUtil.isWideChar(text.charAt(i))) {
        units += 2;
      } else {
        units += 1;
      }
    }
    return units;
  }
}
