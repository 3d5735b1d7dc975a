/*
 * Draws a bitmap background with the filtered text set vertically over it, one glyph per row, in
 * up to two columns. The constructor measures one reference glyph at three text sizes. setText
 * then picks a size and column split from the text length and lays out two rectangles: bitmapRect
 * for the image and textRect for the glyphs. draw and getHeight read both rectangles, and both
 * start empty until setText has run.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.tencent.common.app.BaseApplicationImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextProvider;

public class FoodAloneTextItem extends DynamicTextItem
{
  private int boxWidth;
  private int boxHeight;
  private Bitmap bitmap;
  private int textSizeLarge;
  private int textSizeMedium;
  private int textSizeSmall;
  /**
   * Width of one reference glyph at each size. Each glyph is drawn in a square cell of this width,
   * so it also serves as the row height.
   */
  private int charWidthLarge;
  private int charWidthMedium;
  private int charWidthSmall;
  private int charWidth;
  private int columnGap;
  private int lineGap;
  private int textSize;
  private TextPaint textPaint;
  private String textColor = "#ffffff";
  /**
   * Text taller than this fraction of boxHeight pushes the bitmap down; shorter text is centred
   * vertically inside this top band.
   */
  private float heightRatio = 0.73F;
  /**
   * Share of the free horizontal space (boxWidth minus text width) that is placed left of the text
   * column.
   */
  private float offsetRatio = 0.31F;
  private RectF bitmapRect = new RectF();
  private RectF textRect = new RectF();
  private ArrayList lines = new ArrayList();
  private Resources resources;

  public FoodAloneTextItem(int paramInt, List paramList, Typeface paramTypeface, Bitmap paramBitmap)
  {
    super(paramInt, paramList);
    init(paramTypeface, paramBitmap);
    if (!paramList.isEmpty())
      setText(0, (String)paramList.get(0));
  }

  private void init(Typeface paramTypeface, Bitmap paramBitmap)
  {
    this.resources = BaseApplicationImpl.getContext().getResources();
    this.bitmap = paramBitmap;
    initPaint(paramTypeface);
    this.textSizeLarge = dpToPx(48.75F);
    // The paint size is set here only for measuring; setText sets the size actually used for
    // drawing.
    this.textPaint.setTextSize(this.textSizeLarge);
    this.charWidthLarge = ((int)this.textPaint.measureText("呢"));
    this.textSizeMedium = dpToPx(27.0F);
    this.textPaint.setTextSize(this.textSizeMedium);
    this.charWidthMedium = ((int)this.textPaint.measureText("呢"));
    this.textSizeSmall = dpToPx(18.0F);
    this.textPaint.setTextSize(this.textSizeSmall);
    this.charWidthSmall = ((int)this.textPaint.measureText("呢"));
    this.columnGap = dpToPx(0.0F);
    this.lineGap = dpToPx(0.0F);
    // The layout box is 98% of the bitmap in each dimension, and getWidth reports its width.
    this.boxWidth = ((int)(this.bitmap.getWidth() * 0.98D));
    this.boxHeight = ((int)(this.bitmap.getHeight() * 0.98D));
  }

  private void initPaint(Typeface paramTypeface)
  {
    this.textPaint = new TextPaint();
    this.textPaint.setAntiAlias(true);
    this.textPaint.setColor(Color.parseColor(this.textColor));
    this.textPaint.setTypeface(paramTypeface);
    this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.textPaint.setTextAlign(Paint.Align.CENTER);
  }

  @Override
  public void draw(Canvas paramCanvas)
  {
    Rect localRect = new Rect();
    localRect.set(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
    // The whole bitmap is scaled into bitmapRect, which setText may have moved down below the top
    // of the text.
    paramCanvas.drawBitmap(this.bitmap, localRect, this.bitmapRect, null);
    if (isSelected(0))
    {
      // The selection outline is textRect extended downward by a tenth of a glyph width.
      paramCanvas.drawRoundRect(new RectF(this.textRect.left, this.textRect.top, this.textRect.right, this.textRect.bottom + this.charWidth * 0.1F), 6.0F, 6.0F, getSelectionPaint());
    }
    // The paint is centre-aligned, so x is the column centre, half a glyph in from textRect.left;
    // y starts one glyph width down as the first baseline.
    int j = (int)(this.textRect.left + 0.5D * this.charWidth);
    int i = (int)(this.textRect.top + this.charWidth);
    // Text is drawn vertically, one character per row, the last line in the leftmost column
    for (int lineIndex = this.lines.size() - 1; lineIndex >= 0; lineIndex--)
    {
      // Going from the last line to the first puts the second ten-character chunk in the left
      // column and the first chunk on the right. Each glyph moves the baseline down by charWidth +
      // lineGap; each line moves x right by charWidth + columnGap and resets y.
      String str = (String)this.lines.get(lineIndex);
      int k = str.length();
      int m = 0;
      while (m < k)
      {
        paramCanvas.drawText(str.substring(m, m + 1), j, i, this.textPaint);
        i += this.charWidth + this.lineGap;
        m += 1;
      }
      j += this.charWidth + this.columnGap;
      i = (int)(this.textRect.top + this.charWidth);
    }
  }

  @Override
  public float getHeight()
  {
    // Both branches of setText leave the smaller of the two tops at 0, so this equals
    // bitmapRect.bottom.
    return this.bitmapRect.bottom - Math.min(this.textRect.top, this.bitmapRect.top);
  }

  public int getType()
  {
    return 1;
  }

  @Override
  public float getWidth()
  {
    return this.boxWidth;
  }

  @Override
  public void setText(int paramInt, String paramString)
  {
    super.setText(paramInt, paramString);
    String text = getFilteredText(paramInt, new TextProvider(this));
    this.lines.clear();
    int length = text.length();
    int textWidth;
    int textHeight;
    // Over ten chars, the first ten go in one column and the next up to ten in another; anything
    // past twenty is dropped. The height is always that of a full ten-glyph column.
    if (length > 10)
    {
      this.lines.add(text.substring(0, 10));
      this.lines.add(text.substring(10, Math.min(length, 20)));
      this.textSize = this.textSizeSmall;
      this.textPaint.setTextSize(this.textSize);
      this.charWidth = this.charWidthSmall;
      textWidth = this.columnGap + this.charWidth * 2;
      textHeight = this.charWidth * 10 + this.lineGap * 9;
    }
    else if (length > 5)
    {
      // Six to ten chars make one column at the medium size.
      this.lines.add(text);
      this.textSize = this.textSizeMedium;
      this.textPaint.setTextSize(this.textSize);
      this.charWidth = this.charWidthMedium;
      textWidth = this.charWidth;
      textHeight = Math.max(length - 1, 0) * this.lineGap + this.charWidth * length;
    }
    else
    {
      this.lines.add(text);
      this.textSize = this.textSizeLarge;
      this.textPaint.setTextSize(this.textSize);
      this.charWidth = this.charWidthLarge;
      textWidth = this.charWidth;
      // Empty text is sized as two glyphs so the box keeps a height.
      if (length == 0)
        length = 2;
      textHeight = Math.max(length - 1, 0) * this.lineGap + this.charWidth * length;
    }
    // Example: boxHeight 200 gives a 146 band. A textHeight of 180 overflows it by 34, so
    // bitmapRect spans 34..234 and the text spans 0..180.
    if (textHeight > this.boxHeight * this.heightRatio)
    {
      this.bitmapRect.set(0.0F, textHeight - this.heightRatio * this.boxHeight, this.boxWidth, this.boxHeight * (1.0F - this.heightRatio) + textHeight);
      // textRect.left is offsetRatio of the free width, and right works out to left plus
      // textWidth.
      this.textRect.set((this.boxWidth - textWidth) * this.offsetRatio, 0.0F, textWidth * (1.0F - this.offsetRatio) + this.boxWidth * this.offsetRatio, textHeight);
    }
    else
    {
      this.bitmapRect.set(0.0F, 0.0F, this.boxWidth, this.boxHeight);
      // Otherwise the bitmap stays at the origin and the text is centred vertically in the top
      // band of boxHeight * heightRatio.
      this.textRect.set((this.boxWidth - textWidth) * this.offsetRatio, (this.boxHeight * this.heightRatio - textHeight) / 2.0F, textWidth * (1.0F - this.offsetRatio) + this.boxWidth * this.offsetRatio, (textHeight + this.boxHeight * this.heightRatio) / 2.0F);
    }
  }

  @Override
  public boolean isSelectable()
  {
    return true;
  }

  private int dpToPx(float paramFloat)
  {
    // Truncates toward zero, so 48.75dp at density 2 gives 97 px.
    return (int)(this.resources.getDisplayMetrics().density * paramFloat);
  }
}
