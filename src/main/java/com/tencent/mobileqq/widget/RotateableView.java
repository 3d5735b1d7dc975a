/*
 * Draws a bitmap decoded from a resource and can spin it continuously about the view centre.
 * setBackgroundResource decodes the bitmap, onMeasure sizes the view to it, and onDraw rotates the
 * canvas by the current angle. While rotating, each draw advances the angle and requests the next
 * frame.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import unnamed.RotateHandler;

public class RotateableView
  extends View
{
  private float angle;
  private int backgroundResId;
  private Bitmap bitmap;
  private Context context;
  Handler handler = new RotateHandler(this);
  private boolean rotating;
  private int viewHeight;
  private int viewWidth;
  
  /**
   * Static accessors read and write a view's angle from outside the instance.
   */
  public static float getAngle(RotateableView paramRotateableView)
  {
    return paramRotateableView.angle;
  }
  
  public static float setAngle(RotateableView paramRotateableView, float paramFloat)
  {
    paramRotateableView.angle = paramFloat;
    return paramFloat;
  }
  
  public RotateableView(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
  }
  
  public RotateableView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.context = paramContext;
  }
  
  public void startRotation()
  {
    this.rotating = true;
    invalidate();
  }
  
  public void stopRotation()
  {
    this.rotating = false;
    this.angle = 0.0F;
    invalidate();
  }
  
  public void setBackgroundResource(int paramInt)
  {
    this.backgroundResId = paramInt;
    // Kept as a Bitmap that onDraw paints at the top left, rather than as a View background.
    this.bitmap = BitmapFactory.decodeResource(this.context.getResources(), this.backgroundResId);
    invalidate();
  }
  
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    // The centre comes from the sizes set in onMeasure, which match the bitmap, so it spins in
    // place.
    paramCanvas.rotate(this.angle, this.viewWidth / 2.0F, this.viewHeight / 2.0F);
    paramCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
    Paint localPaint = new Paint();
    localPaint.setAntiAlias(true);
    if (this.bitmap != null) {
      paramCanvas.drawBitmap(this.bitmap, 0.0F, 0.0F, localPaint);
    }
    // advance the angle and keep redrawing while rotating
    if (this.rotating)
    {
      // Advances 8 degrees per frame and wraps below 360, so 352 becomes 0. Each invalidate
      // schedules another draw until stopRotation clears the flag.
      this.angle += 8.0F;
      if (this.angle >= 360.0F) {
        this.angle -= 360.0F;
      }
      invalidate();
    }
  }
  
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(paramInt1, paramInt2);
    if (this.bitmap != null)
    {
      this.viewHeight = this.bitmap.getHeight();
      this.viewWidth = this.bitmap.getWidth();
    }
    // With no bitmap, the view measures 0 x 0, overriding the size super.onMeasure set.
    setMeasuredDimension(this.viewWidth, this.viewHeight);
  }
}
