/*
 * Draws its strings in equal bands down the view and maps the touch y to a band. current remembers
 * the last slot reported, so moving within one band stays silent. setIndex and lifting the finger
 * both reset it, so the next touch reports again.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar of index letters beside a list: touching or sliding over it tells the listener the
 * letter under the finger, once per change.
 */
public class IndexView
  extends View
{
  /**
   * Never null: setIndex swaps null for an empty array, so the drawing and touch code only check
   * length.
   */
  private String[] index = new String[0];
  private IndexView$OnIndexChangedListener listener;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int current = -1;
  
  public IndexView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public IndexView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.paint.setColor(Color.GRAY);
    this.paint.setTextAlign(Paint.Align.CENTER);
    this.paint.setTextSize(11.0F * paramContext.getResources().getDisplayMetrics().scaledDensity);
  }
  
  public void setIndex(String[] paramArrayOfString)
  {
    this.index = (paramArrayOfString == null ? new String[0] : paramArrayOfString);
    this.current = -1;
    invalidate();
  }
  
  public void setOnIndexChangedListener(IndexView$OnIndexChangedListener paramOnIndexChangedListener)
  {
    this.listener = paramOnIndexChangedListener;
  }
  
  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    if (this.index.length == 0) {
      return;
    }
    // Each string is centred in a band of height/count; subtracting half of ascent plus descent
    // moves the baseline so the glyphs sit mid-band. For example, height 260 with 26 letters gives
    // bands of 10, and the third is centred at 25.
    float f = getHeight() / (float)this.index.length;
    for (int i = 0; i < this.index.length; i++) {
      paramCanvas.drawText(this.index[i], getWidth() / 2.0F, f * i + f / 2.0F - (this.paint.ascent() + this.paint.descent()) / 2.0F, this.paint);
    }
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    int i = paramMotionEvent.getAction();
    if ((i == MotionEvent.ACTION_UP) || (i == MotionEvent.ACTION_CANCEL))
    {
      this.current = -1;
      return true;
    }
    // Returns true even with nothing to map, so the gesture stays with this view.
    if ((this.index.length == 0) || (getHeight() <= 0)) {
      return true;
    }
    // y is scaled to a slot and then clamped, because drags beyond the view give y outside
    // 0..height; for example, y 95 with 26 letters and height 260 gives 9.
    int j = (int)(paramMotionEvent.getY() * this.index.length / getHeight());
    j = Math.max(0, Math.min(this.index.length - 1, j));
    if (j != this.current)
    {
      this.current = j;
      if (this.listener != null) {
        this.listener.onIndexChanged(this.index[j]);
      }
    }
    return true;
  }
}
