/*
 * Reads its fill from a bound shared progress object and scales it to max. While the download is
 * incomplete, it shades the missing share and redraws itself every 100 ms, so it follows the
 * download without being told of changes. It stops once progress reaches max.
 */
package com.qq.im.capture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A rounded square that shades the part of a capture set still to download, and shows a retry
 * mark when the download failed (state 2 after it had begun).
 */
public class QIMLoadingViewWithRetry
  extends View
{
  private final Paint shade = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();
  /**
   * The scale that getProgress maps the 0..1 value onto; setMax does not trigger a redraw.
   */
  private int max = 100;
  private float corner;
  private QIMCommonLoadingProgress progress;

  public QIMLoadingViewWithRetry(Context context)
  {
    super(context);
    this.shade.setColor(0x99000000);
    this.mark.setColor(0xFFFFFFFF);
    this.mark.setStyle(Paint.Style.STROKE);
    this.mark.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
  }

  public void setMax(int max)
  {
    this.max = max;
  }

  public void setCorner(float corner)
  {
    this.corner = corner;
    invalidate();
  }

  public void bindProgress(QIMCommonLoadingProgress progress)
  {
    this.progress = progress;
    invalidate();
  }

  /** 0..max; max when nothing is bound. */
  public int getProgress()
  {
    // With max 100 and a value of 0.374, the result rounds to 37; when nothing is bound it counts
    // as done, so nothing is shaded.
    return this.progress == null ? this.max : Math.round(this.progress.getValue() * this.max);
  }

  public boolean isFailed()
  {
    // A progress above zero separates a failed download from a set whose download never began.
    return (this.progress != null) && (this.progress.set.getState() == 2) && (this.progress.set.progress > 0);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    int done = getProgress();
    if (done < this.max)
    {
      // the part still to come is shaded, from the top
      this.rect.set(0.0F, 0.0F, getWidth(), getHeight() * (this.max - done) / (float)this.max);
      // With height 200, max 100 and 30 done, the shade covers the top 140 px; the corner radius
      // used is half the stored corner.
      canvas.drawRoundRect(this.rect, this.corner / 2.0F, this.corner / 2.0F, this.shade);
      if (isFailed()) {
        canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, getWidth() / 6.0F, this.mark);
      }
      // Keeps polling while incomplete; once done reaches max, no further redraw is posted.
      postInvalidateDelayed(100L);
    }
  }
}
