/*
 * Darkens the view everywhere except a crop rectangle, marks the rectangle's corners with short
 * lines and can draw a caption above it. setRect stores the rectangle and triggers a redraw.
 * onSizeChanged records the view size that the mask strips span. onDraw combines the two, and
 * until a rectangle is set it dims the whole view.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.tencent.mobileqq.util.DisplayUtil;

import unnamed.InvalidateRunnable;

public class RectMaskView extends View
{
  /**
   * Crop area in view pixels, stored as left, top, right, bottom; while it is null, no hole is cut
   * in the mask.
   */
  Rect cropRect;
  Paint cornerPaint;
  Paint maskPaint;
  /**
   * Gap in dp between the caption baseline and the rectangle top, converted to pixels at draw
   * time.
   */
  int textOffset;
  Paint textPaint;
  /**
   * Both stay zero until the first onSizeChanged, so a draw before layout covers nothing.
   */
  int viewHeight = 0;
  int viewWidth = 0;
  String text;
  
  public RectMaskView(Context paramContext)
  {
    super(paramContext);
    this.maskPaint = new Paint(1);
    this.maskPaint.setColor(1291845632);
    
    this.cornerPaint = new Paint(1);
    this.cornerPaint.setColor(-15550475);
    this.cornerPaint.setStrokeWidth(5.0F);
    
    this.textPaint = new Paint(1);
    this.textPaint.setColor(-1);
    this.textPaint.setTextSize(DisplayUtil.dpToPx(paramContext, 19.0F));
    this.textPaint.setTextAlign(Paint.Align.CENTER);
  }
  
  public void setText(String paramString, int paramInt)
  {
    // This does not invalidate the view, so a new caption shows up on the next redraw, such as the
    // one setRect triggers.
    this.text = paramString;
    this.textOffset = paramInt;
  }
  
  public void setRect(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    this.cropRect = new Rect(paramInt1, paramInt2, paramInt3, paramInt4);
    invalidate();
  }
  
  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    this.viewWidth = paramInt1;
    this.viewHeight = paramInt2;
    invalidate();
  }
  
  protected void onDraw(Canvas paramCanvas)
  {
    Rect localRect = this.cropRect;
    if (localRect == null)
    {
      paramCanvas.drawRect(0.0F, 0.0F, this.viewWidth, this.viewHeight, this.maskPaint);
      return;
    }
    // dim everything around the rect
    paramCanvas.drawRect(0.0F, 0.0F, this.viewWidth, localRect.top, this.maskPaint);
    // The side strips run only from the rectangle's top to its bottom, so they don't overlap the
    // full-width top and bottom strips and no area is dimmed twice.
    paramCanvas.drawRect(0.0F, localRect.top, localRect.left, localRect.bottom, this.maskPaint);
    paramCanvas.drawRect(localRect.right, localRect.top, this.viewWidth, localRect.bottom, this.maskPaint);
    paramCanvas.drawRect(0.0F, localRect.bottom, this.viewWidth, this.viewHeight, this.maskPaint);
    // corner markers
    paramCanvas.drawLine(localRect.left, localRect.top, localRect.left + 26, localRect.top, this.cornerPaint);
    paramCanvas.drawLine(localRect.left, localRect.top, localRect.left, localRect.top + 26, this.cornerPaint);
    // Each corner gets one horizontal and one vertical 26 px line pointing inward; on the right
    // edge the length is subtracted, so right 300 gives a line from 300 to 274.
    paramCanvas.drawLine(localRect.right, localRect.top, localRect.right - 26, localRect.top, this.cornerPaint);
    paramCanvas.drawLine(localRect.right, localRect.top, localRect.right, localRect.top + 26, this.cornerPaint);
    paramCanvas.drawLine(localRect.left, localRect.bottom, localRect.left + 26, localRect.bottom, this.cornerPaint);
    paramCanvas.drawLine(localRect.left, localRect.bottom, localRect.left, localRect.bottom - 26, this.cornerPaint);
    paramCanvas.drawLine(localRect.right, localRect.bottom, localRect.right - 26, localRect.bottom, this.cornerPaint);
    paramCanvas.drawLine(localRect.right, localRect.bottom, localRect.right, localRect.bottom - 26, this.cornerPaint);
    if (this.text != null) {
      // The caption is centred on the view's horizontal middle, and its baseline sits textOffset
      // dp, converted by DisplayUtil.dpToPx, above the rectangle top.
      paramCanvas.drawText(this.text, this.viewWidth * 0.5F, localRect.top - DisplayUtil.dpToPx(getContext(), this.textOffset), this.textPaint);
    }
  }
  
  public void postInvalidateDelayed(long paramLong, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // API level 14 and later use the framework's delayed rect invalidation; older levels post an
    // InvalidateRunnable holding the view and bounds after the same delay.
    if (Build.VERSION.SDK_INT >= 14) {
      super.postInvalidateDelayed(paramLong, paramInt1, paramInt2, paramInt3, paramInt4);
    } else {
      postDelayed(new InvalidateRunnable(this, paramInt1, paramInt2, paramInt3, paramInt4), paramLong);
    }
  }
}
