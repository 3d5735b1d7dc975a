/*
 * Draws a round icon on a Canvas from three shapes: a filled disc, a small dot toward the upper
 * right, and a stroked ring. setStyle stores a style and switches to static drawing (mode 0).
 * setStepAndProgress stores a step and a progress and switches to transition drawing (mode 1).
 * onDraw reads style, mode, step and progress and takes exactly one branch. All shapes share one
 * Paint and one RectF, so each branch sets the paint style, color and stroke width before it
 * draws. Neither setter calls invalidate, so a new frame appears only when something else
 * invalidates the view.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.utils.ViewUtils;

public final class TabCaptureIcon extends View
{
  private static final int ACTIVE_DOT_RADIUS = ViewUtils.dip2px(1.0F);
  public static final int SIZE_HUGE;
  public static final int SIZE_LARGE;
  public static final int SIZE_MEDIUM;
  public static final int SIZE_SMALL;
  public static final int SIZE_TINY;
  public static final int SIZE_XLARGE;
  private static final int SMALL_RADIUS;
  private static final int THIN_STROKE = ViewUtils.dip2px(1.5F);
  /**
   * Alpha 0x33 is 51, the value the style 0 step 1 and step 2 fill alphas start from at progress
   * 0.
   */
  private static final int TRANSLUCENT_WHITE = Color.parseColor("#33FFFFFF");
  /**
   * Same 1.5dp as THIN_STROKE, so interpolating from MAX_STROKE to either one covers the same
   * range.
   */
  private static final int MEDIUM_STROKE = ViewUtils.dip2px(1.5F);
  private static final int HALF_WHITE = Color.parseColor("#59FFFFFF");
  /**
   * Channels 33, 34 and 38 are the end points of the 255-222p, 255-221p and 255-217p ring colors
   * at progress 1, and the start points of the reverse 33+222p formulas.
   */
  private static final int DARK_COLOR = Color.parseColor("#212226");
  private static final int MAX_STROKE = ViewUtils.dip2px(2.8F);
  private static final int LARGE_RADIUS = ViewUtils.dip2px(10.0F);
  private static final int DOT_RADIUS = ViewUtils.dip2px(1.0F);
  /**
   * Reused for every ring, so onDraw allocates nothing; it is reset right before each drawArc.
   */
  private final RectF arcBounds;
  private final Paint paint = new Paint();
  /**
   * Loaded once per instance; bounds and alpha are set again before every draw because several
   * branches share it.
   */
  private final Drawable shadowDrawable;
  private int step = 0;
  // 0: static style, 1: transition driven by step and progress
  private int mode = 0;
  private int style = 0;
  /**
   * Every formula below reaches its end value at 1.0, for example 51+204*1 = 255.
   */
  private float progress = 0.0F;
  
  static
  {
    SMALL_RADIUS = ViewUtils.dip2px(7.5F);
    SIZE_TINY = ViewUtils.dip2px(9.0F);
    SIZE_SMALL = ViewUtils.dip2px(19.0F);
    SIZE_LARGE = ViewUtils.dip2px(64.0F);
    SIZE_MEDIUM = ViewUtils.dip2px(36.0F);
    SIZE_HUGE = ViewUtils.dip2px(75.0F);
    SIZE_XLARGE = ViewUtils.dip2px(54.0F);
  }
  
  public TabCaptureIcon(Context context)
  {
    this(context, null);
  }
  
  public TabCaptureIcon(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public TabCaptureIcon(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.paint.setAntiAlias(true);
    this.paint.setDither(true);
    // Round caps and joins keep the full-circle arcs seamless; width 0 holds only until a branch
    // sets a real stroke width.
    this.paint.setStrokeJoin(Paint.Join.ROUND);
    this.paint.setStrokeCap(Paint.Cap.ROUND);
    this.paint.setStrokeWidth(0.0F);
    this.arcBounds = new RectF();
    this.shadowDrawable = getResources().getDrawable(2130840813);
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    int width = getWidth();
    int height = getHeight();
    // The radius comes from the width alone, while the height only moves the centre, so the disc
    // fits only when the height is at least the width.
    int radius = width / 2;
    int centerX = (width + 0) / 2;
    int centerY = (height + 0) / 2;
    if (this.style == 0)
    {
      if (this.mode == 0)
      {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(TRANSLUCENT_WHITE);
        canvas.drawCircle(centerX, centerY, radius, this.paint);
        // The dot sits on the 45 degree line toward the upper right, about 0.64 radius from the
        // centre (0.45 times the square root of 2).
        float dotOffset = radius * 0.45F;
        this.paint.setColor(-1);
        canvas.drawCircle(centerX + dotOffset, centerY - dotOffset, DOT_RADIUS, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(THIN_STROKE);
        this.arcBounds.set(centerX - SMALL_RADIUS, centerY - SMALL_RADIUS, centerX + SMALL_RADIUS, centerY + SMALL_RADIUS);
        canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.paint);
      }
      else if (this.step == 1)
      {
        this.paint.setStyle(Paint.Style.FILL);
        // Alpha ramps from 51 and reaches 80 at p=0.6; for example p=0.5 gives (int)75.5 = 75.
        // Above 0.6 the fill is fixed at HALF_WHITE, alpha 89.
        int fillColor = this.progress > 0.6F ? HALF_WHITE : Color.argb((int)(51.0F + 49.0F * this.progress), 255, 255, 255);
        this.paint.setColor(fillColor);
        canvas.drawCircle(centerX, centerY, radius, this.paint);
        int strokeWidth = (int)(THIN_STROKE + (MAX_STROKE - THIN_STROKE) * this.progress);
        // Pulling the radius in by half the stroke width keeps the ring's outer edge at
        // SMALL_RADIUS+(radius-SMALL_RADIUS)p, so at p=1 it meets the disc edge exactly.
        // strokeWidth/2 is integer division.
        int ringRadius = (int)(SMALL_RADIUS + (radius - SMALL_RADIUS) * this.progress - strokeWidth / 2);
        this.paint.setColor(-1);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        this.arcBounds.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.paint);
      }
      else if (this.step == 2)
      {
        // Past 0.6 the drawable replaces the painted disc, and its alpha continues the same
        // 51+204p ramp the disc uses below 0.6.
        if (this.progress > 0.6F)
        {
          // The drawable reaches 3.5dp beyond every view edge, so how much of it shows depends on
          // the parent's clipping.
          this.shadowDrawable.setBounds(0 - ViewUtils.dip2px(3.5F), 0 - ViewUtils.dip2px(3.5F), width + ViewUtils.dip2px(3.5F), height + ViewUtils.dip2px(3.5F));
          this.shadowDrawable.setAlpha((int)(51.0F + 204.0F * this.progress));
          this.shadowDrawable.draw(canvas);
        }
        else
        {
          int fillColor = Color.argb((int)(51.0F + 204.0F * this.progress), 255, 255, 255);
          this.paint.setStyle(Paint.Style.FILL);
          this.paint.setColor(fillColor);
          canvas.drawCircle(centerX, centerY, radius, this.paint);
        }
        float dotOffset = radius * 0.45F;
        // Fades from white (p=0) to DARK_COLOR (p=1); the dot and the ring both take this color.
        int ringColor = Color.rgb((int)(255.0F - 222.0F * this.progress), (int)(255.0F - 221.0F * this.progress), (int)(255.0F - 217.0F * this.progress));
        this.paint.setColor(ringColor);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + dotOffset, centerY - dotOffset, DOT_RADIUS, this.paint);
        // Grows from SMALL_RADIUS to LARGE_RADIUS at a constant THIN_STROKE, ending at the ring
        // size that style 2 draws statically.
        int ringRadius = (int)(SMALL_RADIUS + (LARGE_RADIUS - SMALL_RADIUS) * this.progress);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(THIN_STROKE);
        this.arcBounds.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.paint);
      }
    }
    else if (this.style == 2)
    {
      if (this.mode == 0)
      {
        // Static style 2 draws the drawable at full alpha, a dark dot of ACTIVE_DOT_RADIUS, and a
        // LARGE_RADIUS ring at MEDIUM_STROKE.
        this.shadowDrawable.setBounds(0 - ViewUtils.dip2px(3.5F), 0 - ViewUtils.dip2px(3.5F), width + ViewUtils.dip2px(3.5F), height + ViewUtils.dip2px(3.5F));
        this.shadowDrawable.setAlpha(255);
        this.shadowDrawable.draw(canvas);
        float dotOffset = radius * 0.45F;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(DARK_COLOR);
        canvas.drawCircle(centerX + dotOffset, centerY - dotOffset, ACTIVE_DOT_RADIUS, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(MEDIUM_STROKE);
        this.arcBounds.set(centerX - LARGE_RADIUS, centerY - LARGE_RADIUS, centerX + LARGE_RADIUS, centerY + LARGE_RADIUS);
        canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.paint);
      }
      else if (this.step == 1)
      {
        // Opposite to style 0 step 2: the drawable covers low progress and a painted disc takes
        // over above 0.6, both with alpha 255-165p.
        if (this.progress > 0.6F)
        {
          // At p=1 this gives alpha 90, the value the non-0, non-2 step 2 transition starts from.
          int fillColor = Color.argb((int)(255.0F - 165.0F * this.progress), 255, 255, 255);
          this.paint.setStyle(Paint.Style.FILL);
          this.paint.setColor(fillColor);
          canvas.drawCircle(centerX, centerY, radius, this.paint);
        }
        else
        {
          this.shadowDrawable.setBounds(0 - ViewUtils.dip2px(3.5F), 0 - ViewUtils.dip2px(3.5F), width + ViewUtils.dip2px(3.5F), height + ViewUtils.dip2px(3.5F));
          this.shadowDrawable.setAlpha((int)(255.0F - 165.0F * this.progress));
          this.shadowDrawable.draw(canvas);
        }
        int ringColor = Color.rgb((int)(33.0F + 222.0F * this.progress), (int)(34.0F + 221.0F * this.progress), (int)(38.0F + 217.0F * this.progress));
        int strokeWidth = (int)(MEDIUM_STROKE + (MAX_STROKE - MEDIUM_STROKE) * this.progress);
        float largeRadius = LARGE_RADIUS;
        // Moves from LARGE_RADIUS toward the disc edge, minus half the stroke, so that at p=1 the
        // outer edge sits at radius.
        int ringRadius = (int)((radius - LARGE_RADIUS) * this.progress + largeRadius - strokeWidth / 2);
        this.paint.setColor(ringColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        this.arcBounds.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.paint);
      }
      else if (this.step == 0)
      {
        // Same drawable-to-disc handoff at 0.6 as step 1, but alpha falls faster: 255-204p reaches
        // 51, the TRANSLUCENT_WHITE alpha.
        if (this.progress > 0.6F)
        {
          int fillColor = Color.argb((int)(255.0F - 204.0F * this.progress), 255, 255, 255);
          this.paint.setStyle(Paint.Style.FILL);
          this.paint.setColor(fillColor);
          canvas.drawCircle(centerX, centerY, radius, this.paint);
        }
        else
        {
          this.shadowDrawable.setBounds(0 - ViewUtils.dip2px(3.5F), 0 - ViewUtils.dip2px(3.5F), width + ViewUtils.dip2px(3.5F), height + ViewUtils.dip2px(3.5F));
          this.shadowDrawable.setAlpha((int)(255.0F - 204.0F * this.progress));
          this.shadowDrawable.draw(canvas);
        }
        float dotOffset = radius * 0.45F;
        int ringColor = Color.rgb((int)(33.0F + 222.0F * this.progress), (int)(34.0F + 221.0F * this.progress), (int)(38.0F + 217.0F * this.progress));
        this.paint.setColor(ringColor);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + dotOffset, centerY - dotOffset, DOT_RADIUS, this.paint);
        // Shrinks from LARGE_RADIUS to SMALL_RADIUS, which takes the icon back toward the static
        // style 0 look.
        int ringRadius = (int)(LARGE_RADIUS - (LARGE_RADIUS - SMALL_RADIUS) * this.progress);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(THIN_STROKE);
        this.arcBounds.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.paint);
      }
    }
    else if (this.mode == 1)
    {
      // Reached for any style other than 0 and 2; only steps 2 and 0 draw anything here.
      if (this.step == 2)
      {
        if (this.progress > 0.6F)
        {
          this.shadowDrawable.setBounds(0 - ViewUtils.dip2px(3.5F), 0 - ViewUtils.dip2px(3.5F), width + ViewUtils.dip2px(3.5F), height + ViewUtils.dip2px(3.5F));
          // Alpha runs from 90 to 255, so the drawable picks up at 0.6 where the painted disc
          // stops (90+165*0.6 = 189).
          this.shadowDrawable.setAlpha((int)(90.0F + 165.0F * this.progress));
          this.shadowDrawable.draw(canvas);
        }
        else
        {
          int fillColor = Color.argb((int)(90.0F + 165.0F * this.progress), 255, 255, 255);
          this.paint.setStyle(Paint.Style.FILL);
          this.paint.setColor(fillColor);
          canvas.drawCircle(centerX, centerY, radius, this.paint);
        }
        int ringColor = Color.rgb((int)(255.0F - 222.0F * this.progress), (int)(255.0F - 221.0F * this.progress), (int)(255.0F - 217.0F * this.progress));
        this.paint.setColor(ringColor);
        // The dot appears only in the last fifth of the transition, in the ring's current color.
        if (this.progress > 0.8F)
        {
          float dotOffset = radius * 0.45F;
          this.paint.setStyle(Paint.Style.FILL);
          canvas.drawCircle(centerX + dotOffset, centerY - dotOffset, DOT_RADIUS, this.paint);
        }
        int strokeWidth = (int)(MAX_STROKE - (MAX_STROKE - MEDIUM_STROKE) * this.progress);
        int ringRadius;
        // Above 0.8 the half-stroke inset is dropped, so the ring settles on the exact
        // LARGE_RADIUS used by the static style 2 ring.
        if (this.progress > 0.8F) {
          ringRadius = (int)(radius - (radius - LARGE_RADIUS) * this.progress);
        } else {
          ringRadius = (int)(radius - (radius - LARGE_RADIUS) * this.progress - strokeWidth / 2);
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        this.arcBounds.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.paint);
      }
      else if (this.step == 0)
      {
        this.paint.setStyle(Paint.Style.FILL);
        // Alpha falls from 90 to 41 while the ring stays white.
        int fillColor = Color.argb((int)(90.0F - 49.0F * this.progress), 255, 255, 255);
        this.paint.setColor(fillColor);
        canvas.drawCircle(centerX, centerY, radius, this.paint);
        this.paint.setColor(-1);
        if (this.progress > 0.8F)
        {
          float dotOffset = radius * 0.45F;
          this.paint.setStyle(Paint.Style.FILL);
          canvas.drawCircle(centerX + dotOffset, centerY - dotOffset, DOT_RADIUS, this.paint);
        }
        // Thins from MAX_STROKE to THIN_STROKE while the radius shrinks from the disc edge to
        // SMALL_RADIUS.
        int strokeWidth = (int)(MAX_STROKE - (MAX_STROKE - THIN_STROKE) * this.progress);
        int ringRadius;
        if (this.progress > 0.8F) {
          ringRadius = (int)(radius - (radius - SMALL_RADIUS) * this.progress);
        } else {
          ringRadius = (int)(radius - (radius - SMALL_RADIUS) * this.progress - strokeWidth / 2);
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        this.arcBounds.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.paint);
      }
    }
  }
  
  public void setStepAndProgress(int step, float progress)
  {
    // No range check is made: progress is used as given, and each branch expects a value between 0
    // and 1.
    this.step = step;
    this.progress = progress;
    this.mode = 1;
  }
  
  public void setStyle(int style)
  {
    // Setting a style leaves the last step and progress stored, but mode 0 makes onDraw ignore
    // them until setStepAndProgress is called again.
    this.style = style;
    this.mode = 0;
  }
}
