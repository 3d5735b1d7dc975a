/*
 * Draws a face drawable at the top left, with a badge drawable over a white circle toward the
 * bottom right, all as one drawable. setBounds sizes both children. Their invalidations come here
 * through the callback set in the constructor, so the composite redraws when either child changes.
 * Alpha and color filter are passed to both children.
 */
package com.qq.im.activityfeeds;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ComplexFaceDrwaable
  extends Drawable
  implements Drawable.Callback
{
  private Drawable badgeDrawable;
  private Rect borderRect = new Rect();
  private Drawable baseDrawable;
  /**
   * Flag 1 is Paint.ANTI_ALIAS_FLAG.
   */
  Paint paint = new Paint(1);
  
  public ComplexFaceDrwaable(Drawable paramDrawable1, Drawable paramDrawable2)
  {
    this.baseDrawable = paramDrawable1;
    this.badgeDrawable = paramDrawable2;
    this.baseDrawable.setCallback(this);
    this.badgeDrawable.setCallback(this);
  }
  
  public void draw(Canvas paramCanvas)
  {
    this.baseDrawable.draw(paramCanvas);
    Rect localRect = getBounds();
    int i = localRect.width();
    int j = localRect.height();
    // Example with 100x100 bounds: the children are 64x64 and borderRect is 70x70, so k = 35. A
    // circle of radius 35 is centred at (65, 65), and the badge is drawn from (33, 33), 3 px in
    // from the right and bottom edges.
    int k = (int)(0.5F + this.borderRect.width() * 0.5F);
    paramCanvas.drawCircle(i - k, i - k, k, this.paint);
    paramCanvas.save();
    paramCanvas.translate(i - this.badgeDrawable.getBounds().width() - 3, j - this.badgeDrawable.getBounds().height() - 3);
    this.badgeDrawable.draw(paramCanvas);
    paramCanvas.restore();
  }
  
  public int getOpacity()
  {
    // -3 is PixelFormat.TRANSLUCENT.
    return -3;
  }
  
  public void invalidateDrawable(Drawable paramDrawable)
  {
    invalidateSelf();
  }
  
  public void scheduleDrawable(Drawable paramDrawable, Runnable paramRunnable, long paramLong) {}
  
  public void setAlpha(int paramInt)
  {
    this.baseDrawable.setAlpha(paramInt);
    this.badgeDrawable.setAlpha(paramInt);
  }
  
  public void setBounds(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.setBounds(paramInt1, paramInt2, paramInt3, paramInt4);
    Rect localRect = getBounds();
    int i = localRect.width();
    int j = localRect.height();
    int k = (int)(i * 0.64F);
    int m = (int)(j * 0.64F);
    this.baseDrawable.setBounds(0, 0, k, m);
    this.badgeDrawable.setBounds(0, 0, k, m);
    this.borderRect.set(0, 0, k + 6, m + 6);
    // -1 is opaque white, used to fill the circle behind the badge.
    this.paint.setColor(-1);
    this.paint.setStyle(Paint.Style.FILL);
  }
  
  public void setColorFilter(ColorFilter paramColorFilter)
  {
    this.baseDrawable.setColorFilter(paramColorFilter);
    this.badgeDrawable.setColorFilter(paramColorFilter);
  }
  
  public void unscheduleDrawable(Drawable paramDrawable, Runnable paramRunnable) {}
}
