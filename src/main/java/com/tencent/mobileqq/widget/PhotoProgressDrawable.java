/*
 * Draws a background drawable stretched to its own bounds and, unless hidden, the percent text on
 * top in white at 28px. progress is set only in the constructor.
 */
package com.tencent.mobileqq.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Shown while a picture downloads: its background and the percent loaded. */
public class PhotoProgressDrawable
  extends Drawable
{
  private final Drawable background;
  private final boolean showText;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int progress;

  public PhotoProgressDrawable(Drawable background, int progress, boolean hideText)
  {
    this.background = background;
    this.progress = progress;
    this.showText = !hideText;
    this.paint.setColor(Color.WHITE);
    this.paint.setTextAlign(Paint.Align.CENTER);
    this.paint.setTextSize(28.0F);
  }

  public void draw(Canvas canvas)
  {
    if (this.background != null)
    {
      this.background.setBounds(getBounds());
      this.background.draw(canvas);
    }
    if (this.showText) {
      // The text's baseline, not its middle, sits at the exact centre, so the digits draw just
      // above it.
      canvas.drawText(this.progress + "%", getBounds().exactCenterX(), getBounds().exactCenterY(), this.paint);
    }
  }

  /**
   * Alpha and the colour filter reach only the text paint, never the background.
   */
  public void setAlpha(int alpha)
  {
    this.paint.setAlpha(alpha);
  }

  public void setColorFilter(ColorFilter colorFilter)
  {
    this.paint.setColorFilter(colorFilter);
  }

  public int getOpacity()
  {
    return PixelFormat.TRANSLUCENT;
  }
}
