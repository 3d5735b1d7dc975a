/*
 * Draws a focus marker at a tapped point. showFocusAt stores the point, redraws, and schedules
 * hide one second later, which clears the point and redraws again. onDraw centres the set drawable
 * on the point, or draws a gold stroked circle when no drawable is set.
 */
package com.tencent.biz.qqstory.takevideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** The focus ring drawn where the preview was tapped; it fades after a second. */
public class CameraFocusView
  extends View
{
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * A negative x means no marker. hide resets only x, which is enough because onDraw checks x
   * alone.
   */
  private float focusX = -1.0F;
  private float focusY = -1.0F;
  private Drawable focusDrawable;
  private final Runnable hide = new Runnable()
  {
    @Override
    public void run()
    {
      CameraFocusView.this.focusX = -1.0F;
      CameraFocusView.this.invalidate();
    }
  };

  public CameraFocusView(Context context)
  {
    this(context, null);
  }

  public CameraFocusView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.paint.setStyle(Paint.Style.STROKE);
    // The stroke is 3dp; for example, 6 px at density 2.0.
    this.paint.setStrokeWidth(3.0F * getResources().getDisplayMetrics().density);
    this.paint.setColor(0xFFFFD700);
  }

  /** The ring is drawn with this drawable (at its size) instead of the plain circle. */
  public void setDrawableRes(int resId)
  {
    this.focusDrawable = getResources().getDrawable(resId);
  }

  public void showFocusAt(float x, float y)
  {
    this.focusX = x;
    this.focusY = y;
    // The pending hide is dropped first, so each new tap gets a full second counted from its own
    // time.
    removeCallbacks(this.hide);
    postDelayed(this.hide, 1000L);
    invalidate();
  }


  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if ((this.focusX >= 0.0F) && (this.focusDrawable != null))
    {
      // The bounds form a square based on the drawable's width, and its intrinsic height is
      // ignored. A 96 px wide drawable gives a half of 48, drawn from x-48 to x+48. A drawable
      // with no intrinsic width (-1) gets a half of 0.
      int half = Math.max(1, this.focusDrawable.getIntrinsicWidth()) / 2;
      this.focusDrawable.setBounds((int)this.focusX - half, (int)this.focusY - half, (int)this.focusX + half, (int)this.focusY + half);
      this.focusDrawable.draw(canvas);
    }
    else if (this.focusX >= 0.0F)
    {
      // The radius is 36dp; for example, 108 px at density 3.0.
      canvas.drawCircle(this.focusX, this.focusY, 36.0F * getResources().getDisplayMetrics().density, this.paint);
    }
  }
}
