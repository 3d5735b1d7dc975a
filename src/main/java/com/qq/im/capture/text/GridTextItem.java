/*
 * Draws each character of the text on an icon tile in a grid, with a small label above the tiles
 * of some character types. setText strips line breaks, counts units with SpellUtil and sizes the
 * content. Fewer than five units make one row of the first icon; more use rows of five with the
 * second icon. draw repeats the same choice and spacing, so the two must stay in step. The icons
 * list needs at least two bitmaps, since the constructor reads both.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.utils.ChnToSpell;

import java.util.ArrayList;
import java.util.List;

public class GridTextItem extends DynamicTextItem
{
  private TextPaint textPaint;
  private int contentWidth;
  private int contentHeight;
  List icons = new ArrayList(2);
  private int fontHeight;
  /**
   * Row height per icon: the label band of fontHeight, a 3dp gap, then the icon.
   */
  private int rowHeight0;
  private int rowHeight1;
  private int padding;
  Resources resources;
  private String text;
  private boolean isEmptyText;
  private boolean lastRowScaled;
  private float scale;
  private int rowCount;
  private RectF bgRect = new RectF();

  public GridTextItem(int paramInt, List paramList, Typeface paramTypeface, List paramList1)
  {
    super(paramInt, paramList);
    this.icons.addAll(paramList1);
    this.resources = BaseApplicationImpl.getContext().getResources();
    this.textPaint = new TextPaint();
    if (paramTypeface != null)
      this.textPaint.setTypeface(paramTypeface);
    this.textPaint.setAntiAlias(true);
    this.textPaint.setColor(-1);
    this.textPaint.setTextSize(AIOUtils.dp2px(9.0F, this.resources));
    // fontHeight is the line height at the 9dp label size and is the height of the label band
    // above each icon.
    this.fontHeight = this.textPaint.getFontMetricsInt(null);
    // The row-height fields are still 0 here, so these guards always run in the constructor.
    if (this.rowHeight0 <= 0)
    {
      this.rowHeight0 = (this.fontHeight + this.rowHeight0);
      this.rowHeight0 = (AIOUtils.dp2px(3.0F, this.resources) + this.rowHeight0);
      paramInt = this.rowHeight0;
      this.rowHeight0 = (((Bitmap)this.icons.get(0)).getHeight() + paramInt);
    }
    if (this.rowHeight1 <= 0)
    {
      this.rowHeight1 = (this.fontHeight + this.rowHeight1);
      paramInt = this.rowHeight1 + AIOUtils.dp2px(3.0F, this.resources);
      this.rowHeight1 = (((Bitmap)this.icons.get(1)).getHeight() + paramInt);
    }
    if (this.padding <= 0)
      this.padding = AIOUtils.dp2px(2.0F, this.resources);
    if (!paramList.isEmpty())
      setText(0, (String)paramList.get(0));
  }

  @Override
  public void draw(Canvas paramCanvas)
  {
    if (TextUtils.isEmpty(this.text))
      return;
    // Short texts use the first icon, longer ones the second icon in rows of five
    boolean bool = SpellUtil.getUnitCount(this.text) < 5;
    int iconWidth = bool ? ((Bitmap)this.icons.get(0)).getWidth() : ((Bitmap)this.icons.get(1)).getWidth();
    int iconHeight = bool ? ((Bitmap)this.icons.get(0)).getHeight() : ((Bitmap)this.icons.get(1)).getHeight();
    // These gaps match the ones setText uses for width and height: 9dp between columns and 15dp
    // between rows.
    int columnGap = AIOUtils.dp2px(9.0F, this.resources);
    int rowGap = AIOUtils.dp2px(15.0F, this.resources);
    int spellGap = AIOUtils.dp2px(3.0F, this.resources);
    int rowHeight = bool ? this.rowHeight0 : this.rowHeight1;
    int charTextSize;
    if (bool)
      charTextSize = AIOUtils.dp2px(40.0F, this.resources);
    else
      charTextSize = AIOUtils.dp2px(36.0F, this.resources);
    float spellTextSize = AIOUtils.dp2px(9.0F, this.resources);
    this.textPaint.setTextSize(charTextSize);
    int charFontHeight = this.textPaint.getFontMetricsInt(null);
    paramCanvas.save();
    paramCanvas.translate(this.padding, this.padding);
    if (this.isEmptyText)
    {
      // Empty text draws only the first icon, matching the height setText gives it.
      paramCanvas.drawBitmap((Bitmap)this.icons.get(0), 0.0F, 0.0F, this.textPaint);
    }
    else
    {
      paramCanvas.save();
      int index = 0;
      for (int row = 0; row < this.rowCount; row++)
      {
        // A row flagged as scaled is drawn at that scale with room for six cells; other rows hold
        // five.
        boolean scaledRow = this.lastRowScaled && row == this.rowCount - 1;
        paramCanvas.save();
        int columns;
        if (scaledRow)
        {
          paramCanvas.scale(this.scale, this.scale);
          columns = 6;
        }
        else
        {
          columns = 5;
        }
        for (int column = 0; column < columns && index < this.text.length(); column++)
        {
          // A type 2 char takes two chars as one cell; every other type takes one.
          int charType = SpellUtil.getCharType(this.text.charAt(index));
          String str;
          if (charType == 2)
            str = this.text.substring(index, index + 2);
          else
            str = this.text.substring(index, index + 1);
          float centerX = 0.5F * iconWidth;
          if (charType == 0 || charType == 3)
          {
            // Only types 0 and 3 get a label: type 3 shows the text itself, type 0 its spelling
            // from ChnToSpell. The label baseline is fontHeight minus descent, so it sits in the
            // top band.
            String spell = charType == 3 ? str : ChnToSpell.convert(str, 1).spelling;
            this.textPaint.setTextSize(spellTextSize);
            float baseline = this.fontHeight - this.textPaint.descent();
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            paramCanvas.drawText(spell, centerX, baseline, this.textPaint);
          }
          paramCanvas.save();
          paramCanvas.translate(0.0F, this.fontHeight + spellGap);
          paramCanvas.drawBitmap(bool ? (Bitmap)this.icons.get(0) : (Bitmap)this.icons.get(1), 0.0F, 0.0F, this.textPaint);
          paramCanvas.restore();
          this.textPaint.setTextSize(charTextSize);
          this.textPaint.setTextAlign(Paint.Align.CENTER);
          // The glyph is centred vertically on the icon: icon top plus half of (iconHeight -
          // charFontHeight), minus ascent. Ascent is negative, so this moves the baseline below
          // the glyph top.
          paramCanvas.drawText(str, centerX, this.fontHeight + spellGap + 0.5F * (iconHeight - charFontHeight) - this.textPaint.ascent(), this.textPaint);
          index = charType == 2 ? index + 2 : index + 1;
          // Each cell steps right by iconWidth + 9dp. The row's save/restore returns x to the left
          // edge, then y steps by rowHeight + 15dp.
          paramCanvas.translate(iconWidth + columnGap, 0.0F);
        }
        paramCanvas.restore();
        paramCanvas.translate(0.0F, rowHeight + rowGap);
      }
      paramCanvas.restore();
    }
    paramCanvas.restore();
    // The outline is drawn after the padding translate is undone, so it covers the full width and
    // height including padding.
    if (isSelected(0))
    {
      this.bgRect.left = 0.0F;
      this.bgRect.top = 0.0F;
      this.bgRect.right = getWidth();
      this.bgRect.bottom = getHeight();
      paramCanvas.drawRoundRect(this.bgRect, 6.0F, 6.0F, getSelectionPaint());
    }
  }

  @Override
  public float getHeight()
  {
    // Padding applies on every side; draw offsets the content by one padding.
    return this.contentHeight + this.padding * 2;
  }

  public int getType()
  {
    return 1;
  }

  @Override
  public float getWidth()
  {
    return this.contentWidth + this.padding * 2;
  }

  @Override
  public void setText(int paramInt, String paramString)
  {
    super.setText(paramInt, paramString);
    this.text = getText(paramInt);
    // Line breaks are removed before counting, so they take no cells.
    this.text = this.text.replaceAll("\\n", "");
    this.text = this.text.replaceAll("\\r", "");
    if (TextUtils.isEmpty(this.text))
    {
      this.isEmptyText = true;
      // Empty text becomes a single space so counting has a unit; isEmptyText makes draw show only
      // the first icon.
      this.text = " ";
    }
    else
    {
      this.isEmptyText = false;
    }
    this.lastRowScaled = false;
    paramInt = SpellUtil.getUnitCount(this.text);
    if (paramInt < 5)
    {
      this.rowCount = 1;
      // One row is n icon widths plus n-1 gaps. Example: 3 units with 40px icons and 18px gaps
      // give 156.
      this.contentWidth = (((Bitmap)this.icons.get(0)).getWidth() * paramInt);
      if (paramInt > 1)
        this.contentWidth = (this.contentWidth + (paramInt - 1) * AIOUtils.dp2px(9.0F, this.resources));
      this.contentHeight = this.isEmptyText ? ((Bitmap)this.icons.get(0)).getHeight() : this.rowHeight0;
      return;
    }
    this.contentWidth = (((Bitmap)this.icons.get(1)).getWidth() * 5 + AIOUtils.dp2px(9.0F, this.resources) * 4);
    // Rows are units/5 rounded up, so 12 units give 3.
    this.rowCount = (paramInt / 5);
    if (paramInt % 5 > 0)
      this.rowCount += 1;
    // Height is (rows-1) full rows each with a 15dp gap, plus the last row, scaled when
    // lastRowScaled. Example: 3 rows give 2*(rowHeight1+15dp)+rowHeight1.
    this.contentHeight = ((this.rowCount - 1) * this.rowHeight1 + (this.rowCount - 1) * AIOUtils.dp2px(15.0F, this.resources));
    paramInt = this.contentHeight;
    this.contentHeight = ((this.lastRowScaled ? (int)(this.scale * this.rowHeight1 + 0.5F) : this.rowHeight1) + paramInt);
  }

  @Override
  public boolean isSelectable()
  {
    return true;
  }
}
