package com.qq.im.capture.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;

import java.util.List;

public class IDonotCareTextItem
  extends DynamicTextItem
{
  /**
   * Each line is moved down by this gap times its index, through LineMarginCoverter.
   */
  public static final float LINE_SPACING = ScreenUtil.dp2px(45.0F);
  public static final int TEXT_SIZE = AIOUtils.dp2px(24.0F, BaseApplicationImpl.getContext().getResources());
  TextDrawImplement textDrawer;
  private Bitmap largeBitmap;
  private Bitmap smallBitmap;
  private TextPaint textPaint = new TextPaint();
  private int fontSize;
  private int maxWidth;
  private float textHeight;
  private RectF textRegion = new RectF();
  private RectF iconRect = new RectF();
  private RectF lineRect = new RectF();
  private float textWidth;
  
  public IDonotCareTextItem(int paramInt, List paramList, Bitmap paramBitmap1, Bitmap paramBitmap2, Typeface paramTypeface)
  {
    super(paramInt, paramList);
    // This typeface is replaced just below, by the given one or, when it is null, by the bold
    // default.
    this.textPaint.setTypeface(Typeface.DEFAULT);
    this.textPaint.setTextAlign(Paint.Align.CENTER);
    if (paramTypeface == null) {
      this.textPaint.setTypeface(Typeface.defaultFromStyle(1));
    } else {
      this.textPaint.setTypeface(paramTypeface);
    }
    this.textPaint.setAntiAlias(true);
    this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.textPaint.setColor(-16777216);
    // Left alignment replaces the CENTER set above, and draw sets it again on every call.
    this.textPaint.setTextAlign(Paint.Align.LEFT);
    // maxWidth is nine text sizes. With TEXT_SIZE at 72px, that is 648px.
    this.maxWidth = TEXT_SIZE * 9;
    new BaseTextRegion$Builder().setOffset(0.0F, 0.0F).setTextArea(this.maxWidth, TEXT_SIZE, 5, 9).build();
    this.fontSize = TEXT_SIZE;
    this.textPaint.setTextSize(this.fontSize);
    this.smallBitmap = paramBitmap1;
    this.largeBitmap = paramBitmap2;
    // An empty list leaves textDrawer null, so draw paints nothing until setText is called.
    if (!paramList.isEmpty()) {
      setText(0, (String)paramList.get(0));
    }
  }
  
  /**
   * For lines under 4 characters, the small bitmap is centred in the line rect; for longer lines,
   * the large one. A 100x60 rect at (0,0) with a 40x40 bitmap draws it at (30,10). A negative
   * length or any null argument draws nothing.
   */
  private void drawIcon(int paramInt, RectF paramRectF, Canvas paramCanvas, Paint paramPaint)
  {
    if ((paramInt < 0) || (paramRectF == null) || (paramCanvas == null) || (paramPaint == null)) {
      return;
    }
    if (paramInt < 4)
    {
      paramCanvas.drawBitmap(this.smallBitmap, paramRectF.left + (paramRectF.width() - this.smallBitmap.getWidth()) / 2.0F, paramRectF.top + (paramRectF.height() - this.smallBitmap.getHeight()) / 2.0F, paramPaint);
      return;
    }
    paramCanvas.drawBitmap(this.largeBitmap, paramRectF.left + (paramRectF.width() - this.largeBitmap.getWidth()) / 2.0F, paramRectF.top + (paramRectF.height() - this.largeBitmap.getHeight()) / 2.0F, paramPaint);
  }
  
  @Override
  public boolean isSelectable()
  {
    return true;
  }
  
  @Override
  public void draw(Canvas paramCanvas)
  {
    if (this.textDrawer == null) {
      return;
    }
    // There are two saves. The inner one is restored after the icons, so the rotation and shift
    // apply only to the text and the selection frame. The outer one undoes them at the end.
    paramCanvas.save();
    this.textPaint.setTextAlign(Paint.Align.LEFT);
    paramCanvas.save();
    for (int i = 0; i < this.textDrawer.getLineCount(); i++)
    {
      this.lineRect.set(this.textDrawer.getLineBounds(i));
      this.iconRect.set(this.lineRect);
      drawIcon(this.textDrawer.getLineLength(i), this.iconRect, paramCanvas, this.textPaint);
      this.lineRect.bottom -= LINE_SPACING;
      this.iconRect.set(this.lineRect);
    }
    paramCanvas.restore();
    // The pivot is the centre of the size computed in setText.
    paramCanvas.rotate(-10.0F, this.textWidth / 2.0F, this.textHeight / 2.0F);
    paramCanvas.translate(0.0F, -ScreenUtil.dp2px(5.0F));
    this.textPaint.setColor(-16777216);
    this.textDrawer.drawLines(paramCanvas, 0, 0);
    if (isSelected(0))
    {
      // The frame spans the same line range that setText measures for the item's size.
      this.textRegion.set(this.textDrawer.getRangeBounds(1, this.textDrawer.getLineCount()));
      paramCanvas.drawRoundRect(this.textRegion, 6.0F, 6.0F, getSelectionPaint());
    }
    paramCanvas.restore();
  }
  
  @Override
  public float getHeight()
  {
    return this.textHeight;
  }
  
  public int getLayoutType()
  {
    return 1;
  }
  
  @Override
  public float getWidth()
  {
    return this.textWidth;
  }
  
  @Override
  public void setText(int paramInt, String paramString)
  {
    int j = 0;
    super.setText(paramInt, paramString);
    String localText = getText(paramInt);
    // Empty text is laid out as a two-character placeholder, so the item still gets a line and a
    // size.
    String str = TextUtils.isEmpty(localText) ? "\u3000\u3000" : localText;
    // Each call rebuilds the drawer, so the two converters below run once on fresh line bounds.
    this.textDrawer = new TextDrawImplement(0);
    this.textDrawer.layoutText(str, this.maxWidth, TEXT_SIZE, this.textPaint);
    this.textDrawer.forEachLine(new LineMarginCoverter((int)LINE_SPACING));
    // The width is measured after line spacing, and the lines below then replace it with the
    // bitmap's width.
    this.textWidth = this.textDrawer.getRangeBounds(1, this.textDrawer.getLineCount()).width();
    this.textHeight = this.textDrawer.getRangeBounds(1, this.textDrawer.getLineCount()).height();
    // After the loop, j holds the length of the longest line.
    for (int i = 0; i < this.textDrawer.getLineCount(); i++)
    {
      int k = this.textDrawer.getLineLength(i);
      if (j <= k) {
        j = k;
      }
    }
    // the longest line decides which icon sets the item size
    int m;
    if (j < 4)
    {
      // Both bitmaps must be non-null, because their sizes are read here and in drawIcon.
      this.textWidth = this.smallBitmap.getWidth();
      m = this.smallBitmap.getHeight();
    }
    else
    {
      this.textWidth = this.largeBitmap.getWidth();
      m = this.largeBitmap.getHeight();
    }
    // The height becomes the bitmap's height only when the bitmap is taller. Text 300 high with a
    // 200x250 bitmap stays 300 high and becomes 200 wide.
    if (m > this.textHeight) {
      this.textHeight = m;
    }
    // Lines are centred after the spacing shift, so both moves add up.
    this.textDrawer.forEachLine(new CenterMarginCoverter(this.textWidth, this.textHeight));
  }
}
