/*
 * Abstract drawing layer tied to one non-null DoodleView, whose context it keeps. Subclasses
 * supply onDraw and onTouchEvent; the final draw and handleTouch methods are the entry points that
 * forward to them.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

public abstract class BaseLayer
{
  protected Context context;
  protected DoodleView doodleView;
  
  public BaseLayer(DoodleView paramDoodleView)
  {
    if (paramDoodleView != null)
    {
      this.context = paramDoodleView.getContext();
      this.doodleView = paramDoodleView;
      return;
    }
    throw new IllegalStateException("DoodleView can not be null.");
  }
  
  /**
   * Defaults to isEnabled, which returns true, so a subclass can override either method to hide
   * the layer.
   */
  public boolean isAvailable()
  {
    return isEnabled();
  }
  
  public boolean isEnabled()
  {
    return true;
  }
  
  public void refresh()
  {
    onRefresh();
  }
  
  public final void draw(Canvas paramCanvas)
  {
    onDraw(paramCanvas);
  }
  
  public final boolean handleTouch(MotionEvent paramMotionEvent)
  {
    // The view is invalidated before the event is dispatched, so a redraw is requested for every
    // touch whether or not the layer consumes it.
    invalidateView();
    return onTouchEvent(paramMotionEvent);
  }
  
  protected abstract void onDraw(Canvas paramCanvas);
  
  public void onRefresh() {}
  
  protected abstract boolean onTouchEvent(MotionEvent paramMotionEvent);
  
  public void invalidateView()
  {
    DoodleView localDoodleView = this.doodleView;
    if (localDoodleView != null) {
      localDoodleView.invalidate();
    }
  }
  
  protected Rect bounds = new Rect();
  
  public void setBounds(int paramInt1, int paramInt2)
  {
    // Zero or negative sizes are ignored and the old bounds stay, so setBounds(0, 50) changes
    // nothing while setBounds(200, 50) gives the rect 0,0 to 200,50.
    if ((paramInt1 > 0) && (paramInt2 > 0)) {
      this.bounds.set(0, 0, paramInt1, paramInt2);
    }
  }
}
