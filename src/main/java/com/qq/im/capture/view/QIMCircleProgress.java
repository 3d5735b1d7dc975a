/*
 * Draws a clockwise arc that starts at twelve o'clock and sweeps the stored percent of a full
 * circle. Only the drawable's colour is used, and only when the drawable is a ColorDrawable.
 */
package com.qq.im.capture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** The ring around the record button: its drawable (the progress look) drawn as an arc of progress percent. */
public class QIMCircleProgress
  extends View
{
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF oval = new RectF();
  private Drawable progressDrawable;
  private float progress;

  public QIMCircleProgress(Context context)
  {
    super(context);
  }

  public QIMCircleProgress(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setProgressView(int drawableRes)
  {
    this.progressDrawable = getResources().getDrawable(drawableRes);
    invalidate();
  }

  /** Progress in percent (0 to 100). */
  public void setProgress(float progress)
  {
    this.progress = Math.max(0.0F, Math.min(100.0F, progress));
    invalidate();
  }

  public float getProgress()
  {
    return this.progress;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // Nothing is drawn at zero progress, so an idle ring is invisible.
    if (this.progress <= 0.0F) {
      return;
    }
    // The stroke is a twentieth of the width, but at least 4 px: a 120 px view gets 6 px.
    float stroke = Math.max(4.0F, getWidth() / 20.0F);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(stroke);
    this.paint.setColor(this.progressDrawable instanceof android.graphics.drawable.ColorDrawable
      ? ((android.graphics.drawable.ColorDrawable)this.progressDrawable).getColor() : 0xFF12B7F5);
    // Inset by half the stroke so the thick line stays inside the view bounds.
    this.oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
    // -90 degrees is the top; 25 percent sweeps 90 degrees, to three o'clock.
    canvas.drawArc(this.oval, -90.0F, 360.0F * this.progress / 100.0F, false, this.paint);
  }
}
