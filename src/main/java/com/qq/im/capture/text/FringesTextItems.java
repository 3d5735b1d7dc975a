/*
 * Draws the text in a skewed, centre-aligned StaticLayout with two offset copies behind it,
 * leftIcon in the top-right corner, rightIcon near the text, and a rule along the bottom. setText
 * builds the layout and computes every size and offset that draw, getWidth and getHeight read, so
 * it must have run before draw. With one line, rightIcon sits just above the text. With several
 * lines, it sits beside the second-to-last line, and the item may be widened to fit it.
 */
package com.qq.im.capture.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class FringesTextItems extends DynamicTextItem
{
  /**
   * Dimensions in px, fixed once from the screen density in the static block below.
   */
  public static final float PADDING_H;
  public static final float TOP_GAP;
  public static final float BOTTOM_GAP;
  public static final float LINE_GAP;
  public static final float IMAGE_GAP;
  public static final float ICON_GAP;
  public static final float ICON_MARGIN;
  public static final float SHADOW_OFFSET;
  private static final String TAG = FringesTextItems.class.getSimpleName();
  private Bitmap leftIcon;
  private Bitmap rightIcon;
  private Paint linePaint;
  DrawFilter drawFilter;
  private StaticLayout layout;
  private RectF borderRect;
  private TextPaint textPaint;
  /**
   * Widest laid-out line; used to align the text and to size the selection outline.
   */
  float maxLineWidth;
  float contentWidth;
  /**
   * Position of rightIcon in multi-line mode, set by setText.
   */
  float offsetX;
  float offsetY;
  private float itemWidth;
  private float itemHeight;

  static
  {
    float f = BaseApplicationImpl.getContext().getResources().getDisplayMetrics().density;
    PADDING_H = 13.0F * f;
    LINE_GAP = 1.0F * f;
    TOP_GAP = 5.0F * f;
    IMAGE_GAP = 15.0F * f;
    BOTTOM_GAP = 5.0F * f;
    ICON_GAP = 5.0F * f;
    ICON_MARGIN = f * 6.0F;
    SHADOW_OFFSET = 2.0F * f;
  }

  public FringesTextItems(int paramInt, List paramList, Typeface paramTypeface, Bitmap paramBitmap1, Bitmap paramBitmap2)
  {
    super(paramInt, paramList);
    this.drawFilter = new PaintFlagsDrawFilter(0, 3);
    this.borderRect = new RectF();
    this.textPaint = new TextPaint();
    this.textPaint.setAntiAlias(true);
    this.textPaint.setTypeface(paramTypeface);
    this.textPaint.setTextSize(AIOUtils.dp2px(20.0F, BaseApplicationImpl.getContext().getResources()));
    this.textPaint.setTextSkewX(-0.25F);
    this.textPaint.setColor(-6741743);
    boolean bool;
    try
    {
      // Letter spacing is set by reflection. Any exception is caught and printed, leaving the
      // default spacing, and the outcome is logged.
      Paint.class.getDeclaredMethod("setLetterSpacing", new Class[] { Float.TYPE }).invoke(this.textPaint, new Object[] { Float.valueOf(0.4F) });
      bool = true;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      bool = false;
    }
    QLog.i(TextLayer.TAG, 1, "setLetterSpacing" + bool);
    this.linePaint = new Paint();
    this.linePaint.setColor(-1);
    this.linePaint.setAntiAlias(true);
    this.linePaint.setStrokeWidth(2.0F);
    this.linePaint.setStyle(Paint.Style.STROKE);
    this.leftIcon = paramBitmap1;
    this.rightIcon = paramBitmap2;
    // setText runs here only for a non-empty list; otherwise layout stays null until setText is
    // called.
    if (!paramList.isEmpty())
      setText(0, (String)paramList.get(0));
  }

  @Override
  public void draw(Canvas paramCanvas)
  {
    paramCanvas.setDrawFilter(this.drawFilter);
    if (this.layout.getLineCount() == 1)
    {
      paramCanvas.save();
      // leftIcon sits in the top-right corner in both branches.
      paramCanvas.translate(this.itemWidth - this.leftIcon.getWidth(), 0.0F);
      paramCanvas.drawBitmap(this.leftIcon, 0.0F, 0.0F, null);
      paramCanvas.restore();
      paramCanvas.save();
      // rightIcon's bottom ends ICON_GAP above the top of the text, which starts leftIcon height
      // plus IMAGE_GAP down.
      paramCanvas.translate(0.0F, this.leftIcon.getHeight() + IMAGE_GAP - (this.rightIcon.getHeight() + ICON_GAP));
      paramCanvas.drawBitmap(this.rightIcon, 0.0F, 0.0F, null);
      paramCanvas.restore();
      paramCanvas.save();
      // The layout centres lines within its full wrap width, so subtracting half the unused width
      // brings the widest line's left edge to PADDING_H.
      paramCanvas.translate(PADDING_H - 0.5F * (this.layout.getWidth() - this.maxLineWidth), IMAGE_GAP + this.leftIcon.getHeight());
      paramCanvas.save();
      // The text is drawn three times: copies shifted up-left and down-right by SHADOW_OFFSET in
      // two colours, then the main pass on top. The layout renders with textPaint, so changing its
      // colour before each draw recolours that pass.
      paramCanvas.translate(-SHADOW_OFFSET, -SHADOW_OFFSET);
      this.textPaint.setColor(-65536);
      this.layout.draw(paramCanvas);
      paramCanvas.restore();
      paramCanvas.save();
      paramCanvas.translate(SHADOW_OFFSET, SHADOW_OFFSET);
      this.textPaint.setColor(-16776961);
      this.layout.draw(paramCanvas);
      paramCanvas.restore();
      this.textPaint.setColor(-1);
      this.layout.draw(paramCanvas);
      if (isSelected(0))
      {
        float layoutHeight = this.layout.getHeight();
        float centerX = this.layout.getWidth() / 2.0F;
        // The outline hugs the widest line, centred on the layout's middle, and extends
        // SHADOW_OFFSET above and below the layout.
        this.borderRect.left = (centerX - this.maxLineWidth / 2.0F);
        this.borderRect.top = (-SHADOW_OFFSET);
        this.borderRect.right = (centerX + this.maxLineWidth / 2.0F);
        this.borderRect.bottom = (layoutHeight + SHADOW_OFFSET);
        paramCanvas.drawRoundRect(this.borderRect, 6.0F, 6.0F, getSelectionPaint());
      }
      paramCanvas.restore();
      paramCanvas.save();
      // The rule is drawn LINE_GAP above the item's bottom, across the full width.
      paramCanvas.translate(0.0F, this.itemHeight - LINE_GAP);
      paramCanvas.drawLine(0.0F, 0.0F, this.itemWidth, 0.0F, this.linePaint);
      paramCanvas.restore();
      return;
    }
    paramCanvas.save();
    paramCanvas.translate(this.itemWidth - this.leftIcon.getWidth(), 0.0F);
    paramCanvas.drawBitmap(this.leftIcon, 0.0F, 0.0F, null);
    paramCanvas.restore();
    paramCanvas.save();
    paramCanvas.translate(this.offsetX, this.offsetY);
    // In multi-line mode, rightIcon uses the offsets from setText, which place it beside the
    // second-to-last line.
    paramCanvas.drawBitmap(this.rightIcon, 0.0F, 0.0F, null);
    paramCanvas.restore();
    paramCanvas.save();
    // A positive offsetX means the content is the widest part and starts at PADDING_H; otherwise
    // the item was widened for the icon and the content is centred in itemWidth.
    float contentX = this.offsetX > 0.0F ? PADDING_H : PADDING_H + (this.itemWidth - this.contentWidth) * 0.5F;
    // Here the text top is BOTTOM_GAP below leftIcon, not IMAGE_GAP as in the one-line branch;
    // offsetY relies on the same shift.
    paramCanvas.translate(contentX - (this.layout.getWidth() - this.maxLineWidth) * 0.5F, BOTTOM_GAP + this.leftIcon.getHeight());
    paramCanvas.save();
    paramCanvas.translate(-SHADOW_OFFSET, -SHADOW_OFFSET);
    this.textPaint.setColor(-65536);
    this.layout.draw(paramCanvas);
    paramCanvas.restore();
    paramCanvas.save();
    paramCanvas.translate(SHADOW_OFFSET, SHADOW_OFFSET);
    this.textPaint.setColor(-16776961);
    this.layout.draw(paramCanvas);
    paramCanvas.restore();
    this.textPaint.setColor(-1);
    this.layout.draw(paramCanvas);
    if (isSelected(0))
    {
      float layoutHeight = this.layout.getHeight();
      float centerX = this.layout.getWidth() / 2.0F;
      this.borderRect.left = (centerX - this.maxLineWidth / 2.0F);
      this.borderRect.top = (-SHADOW_OFFSET);
      this.borderRect.right = (centerX + this.maxLineWidth / 2.0F);
      this.borderRect.bottom = (layoutHeight + SHADOW_OFFSET);
      paramCanvas.drawRoundRect(this.borderRect, 6.0F, 6.0F, getSelectionPaint());
    }
    paramCanvas.restore();
    paramCanvas.save();
    paramCanvas.translate(0.0F, this.itemHeight - LINE_GAP);
    paramCanvas.drawLine(0.0F, 0.0F, this.itemWidth, 0.0F, this.linePaint);
    paramCanvas.restore();
  }

  @Override
  public float getHeight()
  {
    return this.itemHeight;
  }

  public int getOrder()
  {
    return 0;
  }

  public int getType()
  {
    return 1;
  }

  @Override
  public float getWidth()
  {
    return this.itemWidth;
  }

  @Override
  public void setText(int paramInt, String paramString)
  {
    super.setText(paramInt, paramString);
    String str = getText(paramInt);
    paramString = str;
    // Empty text becomes two full-width spaces, so the layout still has a line with height.
    if (TextUtils.isEmpty(str))
      paramString = "　　";
    // The wrap width is the measured width of a fixed seven-character sample at the current size
    // and spacing.
    paramInt = (int)this.textPaint.measureText("最多最多七个字");
    this.layout = new StaticLayout(paramString, this.textPaint, paramInt, Layout.Alignment.ALIGN_CENTER, 1.2F, 0.0F, false);
    this.maxLineWidth = 0.0F;
    int lineCount = this.layout.getLineCount();
    paramInt = 0;
    while (paramInt < lineCount)
    {
      this.maxLineWidth = Math.max(this.layout.getLineWidth(paramInt), this.maxLineWidth);
      paramInt += 1;
    }
    // contentWidth is the widest line plus SHADOW_OFFSET and PADDING_H on each side.
    this.contentWidth = (this.maxLineWidth + SHADOW_OFFSET * 2.0F + PADDING_H * 2.0F);
    if (lineCount == 1)
    {
      this.itemWidth = this.contentWidth;
      // One line: the height stacks the layout, both shadow offsets, LINE_GAP, TOP_GAP, IMAGE_GAP
      // and leftIcon's height.
      this.itemHeight = (this.layout.getHeight() + SHADOW_OFFSET * 2.0F + LINE_GAP + TOP_GAP + IMAGE_GAP + this.leftIcon.getHeight());
      return;
    }
    // f is the width needed so that rightIcon plus ICON_MARGIN fits beside the centred
    // second-to-last line, mirrored on both sides. Example: a 100px line, 6px margin and 30px icon
    // give (50+6+30)*2 = 172.
    float f = (this.layout.getLineWidth(lineCount - 2) * 0.5F + ICON_MARGIN + this.rightIcon.getWidth()) * 2.0F;
    this.itemWidth = Math.max(this.contentWidth, f);
    this.itemHeight = (this.layout.getHeight() + SHADOW_OFFSET * 2.0F + LINE_GAP + TOP_GAP + BOTTOM_GAP + this.leftIcon.getHeight());
    // offsetX centres the f band within wider content: contentWidth 200 with f 172 gives 14. If f
    // exceeds contentWidth, itemWidth becomes f and offsetX is 0.
    this.offsetX = f > this.contentWidth ? 0.0F : (this.contentWidth - f) * 0.5F;
    StaticLayout localStaticLayout = this.layout;
    int i = lineCount - 2;
    // Puts rightIcon's bottom near that line's baseline (line bottom minus descent), shifted down
    // by the same leftIcon height plus BOTTOM_GAP that draw applies to the text.
    this.offsetY = (localStaticLayout.getLineBottom(i) - this.textPaint.descent() - this.rightIcon.getHeight() + this.leftIcon.getHeight() + BOTTOM_GAP);
  }

  @Override
  public boolean isSelectable()
  {
    return true;
  }
}
