/*
 * Background drawer that fills a padded rectangle, in the given colour, behind a single text rect.
 * Its line-list method draws nothing.
 */
package com.qq.im.capture.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public class PerLineBackgoundDrawer
  extends BaseBackgroundDrawer
{
  private final int padding;
  
  public PerLineBackgoundDrawer(int paramInt1, int paramInt2)
  {
    // Replaces the base class's paint with a new one set up the same way: anti-aliased, fill and
    // stroke.
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.paint.setColor(paramInt1);
    this.padding = paramInt2;
  }
  
  @Override
  public void drawLinesBackground(Canvas paramCanvas, ArrayList paramArrayList, int paramInt1, int paramInt2) {}
  
  @Override
  public void drawRectBackground(Canvas paramCanvas, RectF paramRectF, int paramInt1, int paramInt2)
  {
    if ((paramCanvas == null) || (paramRectF == null)) {
      return;
    }
    // The rect grows by the padding on every side and moves by the x and y offsets. The rect
    // (10,20,110,60) with padding 8 and offsets (5,5) draws (7,17,123,73).
    paramCanvas.drawRect(paramInt1 + (paramRectF.left - this.padding), paramInt2 + (paramRectF.top - this.padding), paramRectF.right + this.padding + paramInt1, paramInt2 + (paramRectF.bottom + this.padding), this.paint);
  }
}
