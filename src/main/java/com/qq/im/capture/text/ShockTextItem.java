/*
 * Renders one line of text, slanted with a black outline and white fill, centred on a background
 * bitmap whose size is the item's size. setText tries three text sizes in turn and keeps the
 * layout from the largest size at which the text fits on one line, storing it in textLayout. draw
 * uses the same paint that the layout holds, so the size that setText leaves on it is the size
 * drawn. The constructor measures both width limits before its first setText, because setText
 * wraps against them.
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

public class ShockTextItem extends DynamicTextItem {
  /** Max text width for the large text sizes. */
  int maxWidthLarge = 0;

  /** Max text width for the small text size. */
  int maxWidthSmall = 0;

  /**
   * Background drawn at the origin; its width and height are the item's width and height.
   */
  Bitmap bitmap;
  /**
   * Shared by setText, the layouts it builds and draw; draw changes its style, colour, skew and
   * stroke width between passes.
   */
  private TextPaint paint;

  /** X location of text. */
  int offsetX;

  /** Padding between item rect and text, used when drawing. */
  private float strokePadding;

  /** Rect for text, used when drawing. */
  private RectF rectBounds = new RectF();
  Resources resources = BaseApplicationImpl.getContext().getResources();

  /**
   * Constructor.
   *
   * @param type item type.
   * @param default_string default strings.
   * @param typeface font.
   * @param bitmap background bitmap.
   */
  public ShockTextItem(int type, List default_string, Typeface typeface, Bitmap bitmap) {
    super(type, default_string);
    this.bitmap = bitmap;
    paint = new TextPaint();
    if (typeface != null) {
      paint.setTypeface(typeface);
    }
    paint.setAntiAlias(true);
    if (maxWidthLarge <= 0) {
      paint.setTextSize(AIOUtils.dp2px(36.0F, resources));
      // Width of a fixed sample string at 36dp, used as the wrap width for both the 40dp and 36dp
      // attempts in setText.
      maxWidthLarge = (int) paint.measureText("最多五个字");
    }
    if (maxWidthSmall <= 0) {
      paint.setTextSize(AIOUtils.dp2px(21.0F, resources));
      // The same sample at 21dp, used as the wrap width for the smallest attempt.
      maxWidthSmall = (int) paint.measureText("最多五个字");
    }
    // Shifts the centred text 2dp to the left in draw.
    offsetX = AIOUtils.dp2px(-2.0F, resources);
    // Lays out the first default string now so draw has something to show; with an empty list no
    // layout is built here.
    if (!default_string.isEmpty()) {
      setText(0, (String) default_string.get(0));
    }
    // Only draw reads this, so it can be set after the first setText.
    strokePadding = AIOUtils.dp2px(2.0F, resources);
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
    // Reads the stored text back from the base class, so what the base class keeps is what gets
    // laid out.
    text = getText(index);
    text =
        limitText(
            10, TextUtils.isEmpty(text) ? "  " : text); // Fall back to blank text when empty.
    // First attempt is 40dp wrapped at maxWidthLarge, capped at 3 lines; if it wraps, 36dp is
    // tried at the same width, then 21dp at maxWidthSmall.
    paint.setTextSize(AIOUtils.dp2px(40.0F, resources));
    textLayout =
        StaticLayoutWithMaxLines.createStaticLayout(
            text,
            0,
            text.length(),
            paint,
            maxWidthLarge,
            Layout.Alignment.ALIGN_NORMAL,
            1,
            0,
            false,
            null,
            0,
            3);
    boolean singleLine = textLayout.getLineCount() == 1;
    if (!singleLine) {
      paint.setTextSize(AIOUtils.dp2px(36.0F, resources));
      textLayout =
          StaticLayoutWithMaxLines.createStaticLayout(
              text,
              0,
              text.length(),
              paint,
              maxWidthLarge,
              Layout.Alignment.ALIGN_NORMAL,
              1,
              0,
              false,
              null,
              0,
              3);
      singleLine = textLayout.getLineCount() == 1;
    }
    // The 21dp layout is kept whatever its line count, still capped at 3 lines.
    if (!singleLine) {
      paint.setTextSize(AIOUtils.dp2px(21.0F, resources));
      textLayout =
          StaticLayoutWithMaxLines.createStaticLayout(
              text,
              0,
              text.length(),
              paint,
              maxWidthSmall,
              Layout.Alignment.ALIGN_NORMAL,
              1,
              0,
              false,
              null,
              0,
              3);
    }
  }

  /**
   * Draw the content.
   *
   * @param canvas the canvas.
   */
  @Override
  public void draw(Canvas canvas) {
    // save and restore bracket the translate so later drawing on this canvas is not shifted.
    canvas.save();
    canvas.drawBitmap(bitmap, 0, 0, paint); // Draw background-bitmap.
    if (textLayout != null) {
      final float bitmapWidth = bitmap.getWidth();
      final float textWidth = getLayoutWidth(textLayout);
      final float textHeight = textLayout.getHeight();
      // Example: a 300px-wide bitmap and 200px-wide text give x = offsetX + 50; the vertical
      // offset is worked out the same way from the heights.
      canvas.translate(
          offsetX + (bitmapWidth - textWidth) * .5f,
          (bitmap.getHeight() - textHeight) * .5f); // Calculating center.
      paint.setTextSkewX(-0.15f); // Set italic.
      // The outline is drawn first at 8dp with round joins and caps, then the white fill on top,
      // which covers the inner half of the stroke.
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeJoin(Paint.Join.ROUND);
      paint.setStrokeCap(Paint.Cap.ROUND);
      paint.setStrokeWidth(AIOUtils.dp2px(8.0F, resources));
      paint.setColor(0xFF000000);
      textLayout.draw(canvas); // Draw strokes.
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(0xFFFFFFFF);
      textLayout.draw(canvas); // Draw fills.
      // Only the skew is reset here; style, colour and stroke width stay as set, and the next draw
      // sets them again before it uses them.
      paint.setTextSkewX(0f); // Restore back to vertical fonts.
      if (isSelected(0)) { // Draw highlight frame.
        // Frame in the translated text coordinates, pushed out by strokePadding and drawn with 6px
        // corner radii.
        rectBounds.left = -strokePadding;
        rectBounds.top = -strokePadding;
        rectBounds.right = textWidth + strokePadding * 2.0f;
        rectBounds.bottom = textHeight + strokePadding * 2.0f;
        canvas.drawRoundRect(rectBounds, 6.0f, 6.0f, getSelectionPaint());
      }
    }
    canvas.restore();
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
    // The item's size follows the background, not the text.
    return bitmap.getWidth();
  }

  @Override
  public float getHeight() {
    return bitmap.getHeight();
  }
}
