/*
 * Only reports the size it was built with. draw, setAlpha and setColorFilter do nothing, and
 * getOpacity reports TRANSPARENT so nothing beneath is treated as covered.
 */
package com.tencent.mobileqq.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Draws nothing, but has a size: keeps a view's room while its image loads. */
public class EmptyDrawable
  extends Drawable
{
  private final int width;
  private final int height;

  public EmptyDrawable(int width, int height)
  {
    this.width = width;
    this.height = height;
  }

  public void draw(Canvas canvas) {}

  public void setAlpha(int alpha) {}

  public void setColorFilter(ColorFilter colorFilter) {}

  public int getOpacity()
  {
    return PixelFormat.TRANSPARENT;
  }

  public int getIntrinsicWidth()
  {
    return this.width;
  }

  public int getIntrinsicHeight()
  {
    return this.height;
  }
}
