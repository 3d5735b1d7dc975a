/*
 * Draws a dot drawable near the top right corner of a TextView's text when enabled. onDraw lets
 * TextView draw first, then shifts the canvas by the scroll offset and calls drawDot, which
 * measures the current text with the view's own paint to place the dot. setShowDot and
 * setShowDotShifted change the state and request a redraw.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class RedDotTextView
  extends TextView
{
  private static String TAG = "RedDotTextView";
  private Drawable dotDrawable;
  private boolean showDot;
  private float density = getResources().getDisplayMetrics().density;
  /**
   * Dot side is 9 dp rounded to whole pixels, e.g. density 2 gives (int)18.5 = 18.
   */
  private int dotSize = (int)(this.density * 9.0F + 0.5D);
  private boolean shiftDot = true;
  private Rect textBounds = new Rect();
  
  public RedDotTextView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public RedDotTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  protected void dispatchDraw(Canvas paramCanvas)
  {
    super.dispatchDraw(paramCanvas);
  }
  
  public void drawDot(Canvas paramCanvas)
  {
    float noShift = 0.0F;
    if (this.showDot)
    {
      if (this.dotDrawable == null) {
        // Loaded on the first visible draw and reused afterwards.
        this.dotDrawable = getResources().getDrawable(2130843886);
      }
      String localString = getText().toString();
      TextPaint localTextPaint = getPaint();
      localTextPaint.getTextBounds(localString, 0, localString.length(), this.textBounds);
      float textHeight = this.textBounds.height();
      float textWidth = Layout.getDesiredWidth(localString, localTextPaint);
      int i = getWidth();
      int j = getHeight();
      // place the dot at the top right corner of the text
      int k = (int)(i / 2 + textWidth / 2.0F - (this.shiftDot ? this.density * 2.0F : 0.0F));
      float dotTop = j / 2 - textHeight / 2.0F - this.dotSize;
      int m = (int)((this.shiftDot ? this.density * 2.0F : noShift) + dotTop);
      this.dotDrawable.setBounds(k, m, this.dotSize + k, this.dotSize + m);
      this.dotDrawable.draw(paramCanvas);
    }
  }
  
  public boolean isShowDot()
  {
    return this.showDot;
  }
  
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    paramCanvas.save();
    // Cancels the scroll offset in onDraw's canvas, so the dot is placed from the view's visible
    // size.
    paramCanvas.translate(getScrollX(), getScrollY());
    drawDot(paramCanvas);
    paramCanvas.restore();
  }
  
  public void setShowDot(boolean paramBoolean)
  {
    this.showDot = paramBoolean;
    invalidate();
  }
  
  public void setShowDotShifted(boolean paramBoolean1, boolean paramBoolean2)
  {
    // The shift flag is stored before setShowDot, so the invalidate it triggers already uses the
    // new placement.
    this.shiftDot = paramBoolean2;
    setShowDot(paramBoolean1);
  }
}
