/*
 * Image view that clips its drawing to a rounded rectangle plus, when the arrow is shown, a small
 * triangle on the left edge. onDraw rebuilds the clip path every frame from the current size,
 * radius and arrow flag, then lets ImageView draw inside it.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image in a bubble: drawn inside a rounded rectangle of the given corner radius (dp), with
 * the bubble's arrow on the side when it is shown.
 */
public class BubbleImageView
  extends ImageView
{
  private static final float ARROW_WIDTH_DP = 6.0F;
  /**
   * Stored in pixels, already multiplied by density; 0 until setRadius, which gives square
   * corners.
   */
  private float radius;
  private boolean showArrow = true;
  private final Path clip = new Path();
  private final RectF bounds = new RectF();

  public BubbleImageView(Context context)
  {
    super(context);
  }

  public BubbleImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setRadius(float radiusDp)
  {
    this.radius = radiusDp * getResources().getDisplayMetrics().density;
    invalidate();
  }

  public void setShowArrow(boolean showArrow)
  {
    this.showArrow = showArrow;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    float arrow = this.showArrow ? ARROW_WIDTH_DP * getResources().getDisplayMetrics().density : 0.0F;
    // The rectangle starts one arrow width in, leaving that strip on the left for the triangle.
    this.bounds.set(arrow, 0.0F, getWidth(), getHeight());
    this.clip.reset();
    this.clip.addRoundRect(this.bounds, this.radius, this.radius, Path.Direction.CW);
    if (arrow > 0.0F)
    {
      // The arrow tip sits one radius plus two arrow widths from the top, capped at half the
      // height. E.g. density 2: arrow 12 px and radius 16 px put the tip at 40 px unless the view
      // is under 80 px tall.
      float mid = Math.min(getHeight() / 2.0F, this.radius + 2.0F * arrow);
      this.clip.moveTo(arrow, mid - arrow);
      this.clip.lineTo(0.0F, mid);
      this.clip.lineTo(arrow, mid + arrow);
      this.clip.close();
    }
    // save and restore keep the clip from affecting whatever draws on the same canvas after this
    // view.
    canvas.save();
    canvas.clipPath(this.clip);
    super.onDraw(canvas);
    canvas.restore();
  }
}
