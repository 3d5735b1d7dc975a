/*
 * One laid-out run of a line. Text fragments get their width, height and line from setters; an
 * emoticon fragment takes its size from its drawable's bounds at construction and is type 2.
 * drawIntoBitmap renders text through ETEngine's native call with the paragraph's font. draw
 * paints on a canvas what the bitmap does not hold: an emoticon or system-drawn text. The
 * paragraph must be set before text is measured or drawn, since the font comes from it.
 */
package com.velnera.mixlayout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.tencent.mobileqq.text.QQText$EmotcationSpan;

/**
 * A piece of one line: a run of text the engine draws into the layout's bitmap (type 0), a run the
 * system draws (type 1), or an emoticon (type 2), with its size and line.
 */
public class ETFragment
{
  private String text;
  private QQText$EmotcationSpan emoticon;
  private int width;
  private int height;
  private int lineIndex;
  private int type;
  private ETParagraph paragraph;

  public ETFragment(String text)
  {
    this.text = text;
  }

  public ETFragment(QQText$EmotcationSpan emoticon)
  {
    this.emoticon = emoticon;
    // Bounds are read once, so a later change to the drawable's bounds does not change this
    // fragment's size.
    Rect box = emoticon.getDrawable().getBounds();
    width = box.width();
    height = box.height();
    type = 2;
  }

  public void setText(String text) { this.text = text; }
  public String getText() { return text; }
  public void setWidth(int width) { this.width = width; }
  public int getWidth() { return width; }
  public void setHeight(int height) { this.height = height; }
  public int getHeight() { return height; }
  public void setLineIndex(int lineIndex) { this.lineIndex = lineIndex; }
  public int getLineIndex() { return lineIndex; }
  public void setType(int type) { this.type = type; }
  public int getType() { return type; }
  public void setParagraph(ETParagraph paragraph) { this.paragraph = paragraph; }
  public ETParagraph getParagraph() { return paragraph; }
  public QQText$EmotcationSpan getEmoticonSpan() { return emoticon; }

  /** Distance from the fragment's top to its baseline. */
  public int getAscent()
  {
    // Emoticons, and fragments without a font, use their full height as ascent, so their bottom
    // edge sits on the baseline.
    if (emoticon != null || paragraph == null || paragraph.getFont() == null) {
      return height;
    }
    return ETEngine.getInstance().fontAscent(paragraph.getFont());
  }

  public void drawIntoBitmap(Bitmap bitmap, int x, int y)
  {
    // Empty text or a missing paragraph draws nothing, so the native call is never made without
    // both.
    if (text == null || text.length() == 0 || paragraph == null) {
      return;
    }
    ETEngine.getInstance().native_drawText(text, bitmap, x, y, paragraph.getFont());
  }

  /** Draws what the bitmap does not hold: system text on the line's bottom, emoticons at their place. */
  public void draw(Canvas canvas, int x, int y, int lineHeight)
  {
    if (type == 2) {
      Drawable d = emoticon.getDrawable();
      canvas.save();
      // Bottom-aligns the emoticon in the line: with a 40 pixel line and a 30 pixel emoticon, it
      // is drawn 10 pixels below y. save and restore undo the translation for later drawing.
      canvas.translate(x, y + lineHeight - height);
      d.draw(canvas);
      canvas.restore();
    } else if (type == 1 && text != null) {
      ETFont font = paragraph.getFont();
      // The size goes through getSize, so a fractional font size is truncated here.
      ETEngine.getInstance().sysDrawText(canvas, text, x, y + lineHeight, font.getSize(), font.getColor());
    }
  }
}
