/*
 * Draws text in white on a red, square-cornered background padded by paddingPx, and the item is
 * sized to the text itself. setText lays the text out with a StaticLayout that wraps at close to
 * the screen width, then records the item's width and height. draw takes one of two paths: a
 * single line is drawn with drawText centred on the item, and several lines are drawn through the
 * layout from its top-left corner. Both paths use one paint, and draw switches its colour between
 * background and text and sets its alignment for the chosen path.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.List;

public class SuperRichTextItem extends DynamicTextItem {
  /** Font size. */
  public static final int textSize;

  /** Layout paddings. */
  public static final int paddingPx;

  /** Max width of the text layout. */
  public static final int maxWidth;

  static {
    // Computed once when the class is loaded, from the application's resources.
    Resources resources = BaseApplicationImpl.getContext().getResources();
    textSize = AIOUtils.dp2px(49.0F, resources);
    paddingPx = AIOUtils.dp2px(6.0F, resources);
    // Wrap width for setText: the screen width in pixels minus the text layer's horizontal
    // padding.
    maxWidth = resources.getDisplayMetrics().widthPixels - TextLayer.HORIZONTAL_PADDING;
  }

  /** Text width. */
  private float textWidth;

  /** Text height. */
  private float textHeight;

  /** Text paint. */
  private TextPaint paint;

  /** Rect around the text, used for the highlight frame. */
  private RectF textBounds = new RectF();

  /** Padded background rect, used when drawing. */
  private RectF backgroundRect = new RectF();

  /**
   * Constructor.
   *
   * @param type item type.
   * @param default_string default strings.
   * @param typeface font.
   */
  public SuperRichTextItem(int type, List default_string, Typeface typeface) {
    super(type, default_string);
    paint = new TextPaint();
    paint.setTypeface(Typeface.DEFAULT);
    paint.setTextAlign(Paint.Align.CENTER);
    if (typeface == null) {
      paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    } else {
      paint.setTypeface(typeface);
    }
    paint.setAntiAlias(true);
    // FILL_AND_STROKE thickens the glyphs, and it also applies to the background rectangles drawn
    // with this paint.
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setTextSize(textSize);
    paint.setColor(0xFFFFFFFF);
    // Alignment ends as LEFT, which the StaticLayout expects; draw switches to CENTER only on the
    // single-line path.
    paint.setTextAlign(Paint.Align.LEFT);
    if (!default_string.isEmpty()) {
      setText(0, (String) default_string.get(0));
    }
  }

  /**
   * Update text.
   *
   * @param index text index.
   * @param text new text.
   */
  @Override
  public void setText(int index, String text) {
    super.setText(index, text);
    text = getText(index);
    // Two ideographic spaces stand in for empty text, so an empty item still gets a layout with
    // some width.
    text = TextUtils.isEmpty(text) ? "\u3000\u3000" : text; // Fall back to blank text when empty.
    textLayout = new StaticLayout(text, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
    boolean singleLine = textLayout.getLineCount() == 1;
    // One line: the width is the measured text advance and the height is the font's
    // ascent-to-descent span, the same box the single-line draw path uses.
    if (singleLine) { // If single line, calculate width/height by text length.
      textWidth = paint.measureText(text);
      textHeight = paint.descent() - paint.ascent();
    } else { // Otherwise we already knows width/height by using StaticLayout object.
      // Several lines: the width is the widest line, so lines of 300, 420 and 180px give 420, and
      // the height is the whole layout's height.
      float maxWidth = 0.0f;
      for (int i = 0, c = textLayout.getLineCount(); i < c; i++) {
        maxWidth = Math.max(maxWidth, textLayout.getLineWidth(i));
      }
      textWidth = maxWidth;
      textHeight = textLayout.getHeight();
    }
  }

  /**
   * Draw the content.
   *
   * @param canvas the canvas.
   */
  @Override
  public void draw(Canvas canvas) {
    if (textLayout != null) {
      if (textLayout.getLineCount() == 1) {
        canvas.save();
        // Drawing is relative to the item's centre; for example, a 200x60 item puts the origin at
        // (100, 30).
        canvas.translate(
            getWidth() / 2.0f, getHeight() / 2.0f); // TextDraw should starts from the center.
        paint.setTextAlign(Paint.Align.CENTER);
        // Baseline offset that centres the glyphs vertically: with ascent -40 and descent 10 it is
        // 15, so the text spans from -25 to 25.
        float vertDelta = -(paint.descent() + paint.ascent()) / 2;
        String text = getText(0);
        // Same empty fallback as setText, so the drawn text matches the measured size.
        text = TextUtils.isEmpty(text) ? "\u3000\u3000" : text;
        int length = (int) paint.measureText(text);
        int height = (int) Math.ceil(paint.descent() - paint.ascent());
        // The background is the text box grown by paddingPx on every side; the selection frame
        // below uses the box without padding.
        backgroundRect.left = -length / 2.0f - paddingPx;
        backgroundRect.top = -height / 2.0f - paddingPx;
        backgroundRect.right = length / 2.0f + paddingPx;
        backgroundRect.bottom = height / 2.0f + paddingPx;
        // The red fill and the white text share the paint, so the colour goes back to white before
        // the text is drawn.
        paint.setColor(0XFFFF0000);
        canvas.drawRoundRect(backgroundRect, 0, 0, paint);
        paint.setColor(0XFFFFFFFF);
        canvas.drawText(text, 0, vertDelta, paint);
        if (isSelected(0)) { // Draw highlight frame.
          textBounds.left = -length / 2.0f;
          textBounds.top = -height / 2.0f;
          textBounds.right = length / 2.0f;
          textBounds.bottom = height / 2.0f;
          canvas.drawRoundRect(textBounds, 6.0f, 6.0f, getSelectionPaint());
        }
        canvas.restore();
      } else {
        // The layout draws with this paint, so alignment must return to LEFT after a single-line
        // draw has left it at CENTER.
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.save();
        // Here the origin stays at the layout's top-left corner, so the background starts
        // paddingPx above and to the left of it.
        float regionWidth = getLayoutWidth(textLayout);
        float regionHeight = textLayout.getHeight();
        backgroundRect.left = -paddingPx;
        backgroundRect.top = -paddingPx;
        backgroundRect.right = regionWidth + paddingPx;
        backgroundRect.bottom = regionHeight + paddingPx;
        paint.setColor(0XFFFF0000);
        canvas.drawRoundRect(backgroundRect, 0, 0, paint);
        paint.setColor(0XFFFFFFFF);
        textLayout.draw(canvas);
        if (isSelected(0)) { // Draw highlight frame.
          textBounds.left = 0;
          textBounds.top = 0;
          textBounds.right = regionWidth;
          textBounds.bottom = regionHeight;
          canvas.drawRoundRect(textBounds, 6.0f, 6.0f, getSelectionPaint());
        }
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
    // Width and height come from the measurements in setText, not from the layout.
    return textWidth;
  }

  @Override
  public float getHeight() {
    return textHeight;
  }
}
