/*
 * Draws a filled bar from the left whose width is the progress share of the view's width. It hides
 * itself once progress reaches 100 or while it is disabled. The colour lives only in the paint, so
 * setCustomColor, resetColor and getColor all go through it.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The thin page-load bar under a web page's title bar: draws progress (0–100) in its colour. */
public class WebViewProgressBar
  extends View
{
  public static final int DEFAULT_COLOR = 0xff12b7f5;
  private final Paint paint = new Paint();
  private int progress;
  private boolean enabled = true;

  public WebViewProgressBar(Context context)
  {
    super(context);
    this.paint.setColor(DEFAULT_COLOR);
  }

  public void setProgress(int progress)
  {
    this.progress = progress;
    // Shown only while enabled and below 100, so a value of 100 or more hides it, and a disabled
    // bar stays hidden whatever progress arrives.
    setVisibility(this.enabled && progress < 100 ? VISIBLE : GONE);
    invalidate();
  }

  /** A disabled bar stays hidden. */
  public void setProgressBarEnabled(boolean enabled)
  {
    this.enabled = enabled;
    if (!enabled) {
      setVisibility(GONE);
    }
  }

  public void setCustomColor(int color)
  {
    this.paint.setColor(color);
    invalidate();
  }

  public void resetColor()
  {
    setCustomColor(DEFAULT_COLOR);
  }

  public int getColor()
  {
    return this.paint.getColor();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // Float division keeps partial widths; for example, width 360 at 25 gives 90px.
    canvas.drawRect(0, 0, getWidth() * this.progress / 100f, getHeight(), this.paint);
  }
}
