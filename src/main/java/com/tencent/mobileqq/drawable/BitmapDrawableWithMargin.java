/*
 * Reports the given width and height as its intrinsic size. draw fills its bounds with the colour
 * and centres the bitmap at its own pixel size, without scaling it.
 */
package com.tencent.mobileqq.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

/** A bitmap drawn unscaled in the middle of a larger area (width x height) filled with a colour. */
public class BitmapDrawableWithMargin
  extends BitmapDrawable
{
  private final int width;
  private final int height;
  private final int color;

  public BitmapDrawableWithMargin(Resources resources, Bitmap bitmap, int width, int height, int color)
  {
    super(resources, bitmap);
    this.width = width;
    this.height = height;
    this.color = color;
  }

  @Override
  public void draw(Canvas canvas)
  {
    Rect b = getBounds();
    // Clipping between save and restore keeps the fill inside the bounds and leaves the canvas as
    // the caller had it.
    canvas.save();
    canvas.clipRect(b);
    canvas.drawColor(this.color);
    Bitmap bitmap = getBitmap();
    if (bitmap != null) {
      // Offsets can be negative: a 200-wide bitmap in 100-wide bounds starts 50 left of b.left,
      // and the clip cuts off the overflow.
      canvas.drawBitmap(bitmap, b.left + (b.width() - bitmap.getWidth()) / 2f, b.top + (b.height() - bitmap.getHeight()) / 2f, getPaint());
    }
    canvas.restore();
  }

  @Override
  public int getIntrinsicWidth()
  {
    return this.width;
  }

  @Override
  public int getIntrinsicHeight()
  {
    return this.height;
  }
}
