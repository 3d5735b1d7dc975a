/*
 * A placeholder drawable that hands everything to one of three inner drawables, chosen by
 * curState. getCurrentDrawable is the single place that picks the inner drawable and adopts it,
 * and drawing, bounds, size, alpha and filter all go through it. Subclasses change curState and
 * currentDrawable as the load goes on, and the next draw shows the new one. Invalidate and
 * schedule calls from inner drawables are passed up as this drawable's own.
 */
package com.tencent.mobileqq.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable whose content loads later: it shows the loading drawable (state 0), then the loaded
 * one (state 1) or the failed one (state 2). Alpha (-1 when not set) and colour filter are handed
 * to whichever shows.
 */
public abstract class AsynLoadDrawable
  extends Drawable
  implements Drawable.Callback
{
  protected Drawable loadingDrawable;
  protected Drawable failedDrawable;
  protected Drawable currentDrawable;
  protected int curState;
  /**
   * -1 means no alpha was set, so inner drawables keep their own.
   */
  protected int alpha = -1;
  protected ColorFilter colorFilter;
  protected boolean syncLoad;

  public AsynLoadDrawable(Drawable loadingDrawable, Drawable failedDrawable)
  {
    this.loadingDrawable = loadingDrawable;
    this.failedDrawable = failedDrawable;
  }

  public Drawable getCurrentDrawable()
  {
    Drawable drawable;
    if (this.curState == 1) {
      drawable = this.currentDrawable;
    } else if (this.curState == 2) {
      drawable = this.failedDrawable;
    } else {
      drawable = this.loadingDrawable;
    }
    // A drawable not yet bound to this one takes this as its callback and gets the stored alpha
    // and filter, so one that becomes current later looks like the one before it.
    if (drawable != null && drawable.getCallback() != this) {
      drawable.setCallback(this);
      if (this.alpha != -1) {
        drawable.setAlpha(this.alpha);
      }
      if (this.colorFilter != null) {
        drawable.setColorFilter(this.colorFilter);
      }
    }
    return drawable;
  }

  @Override
  public void draw(Canvas canvas)
  {
    Drawable drawable = getCurrentDrawable();
    if (drawable != null)
    {
      // Bounds are checked on every draw because onBoundsChange only reaches the drawable that is
      // current at that time.
      if (!drawable.getBounds().equals(getBounds())) {
        drawable.setBounds(getBounds());
      }
      drawable.draw(canvas);
    }
  }

  @Override
  protected void onBoundsChange(Rect bounds)
  {
    Drawable drawable = getCurrentDrawable();
    if (drawable != null) {
      drawable.setBounds(bounds);
    }
  }

  @Override
  public int getIntrinsicWidth()
  {
    Drawable drawable = getCurrentDrawable();
    // -1 tells the layout there is no intrinsic size.
    return drawable == null ? -1 : drawable.getIntrinsicWidth();
  }

  @Override
  public int getIntrinsicHeight()
  {
    Drawable drawable = getCurrentDrawable();
    return drawable == null ? -1 : drawable.getIntrinsicHeight();
  }

  @Override
  public void setAlpha(int alpha)
  {
    this.alpha = alpha;
    Drawable drawable = getCurrentDrawable();
    if (drawable != null) {
      drawable.setAlpha(alpha);
    }
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter)
  {
    this.colorFilter = colorFilter;
    Drawable drawable = getCurrentDrawable();
    if (drawable != null) {
      drawable.setColorFilter(colorFilter);
    }
  }

  @Override
  public int getOpacity()
  {
    // -3 is PixelFormat.TRANSLUCENT.
    return -3;
  }

  public void invalidateDrawable(Drawable who)
  {
    // Redraws this drawable whenever an inner one asks, so animated inner drawables keep moving.
    invalidateSelf();
  }

  public void scheduleDrawable(Drawable who, Runnable what, long when)
  {
    scheduleSelf(what, when);
  }

  public void unscheduleDrawable(Drawable who, Runnable what)
  {
    unscheduleSelf(what);
  }
}
