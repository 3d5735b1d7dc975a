/*
 * Clips every child to a circle so content can be revealed or hidden by a circle that grows
 * outward from a rectangle. updateRevealCircle sets the centre and minimum radius.
 * setRevealProgress turns a progress value into a radius measured against the layout's diagonal
 * and rebuilds the clip path. drawChild applies that path while clipMode is 1, and setOverlay adds
 * a full-size view beneath the existing children.
 */
package com.tencent.mobileqq.activity.recent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class RippleFrameTransitionLayout
  extends FrameLayout
{
  // 1 clips children to the reveal circle, 0 draws them unclipped
  public int clipMode = 0;
  private final Path clipPath = new Path();
  private View overlayView;
  /**
   * When true, children are drawn outside the circle instead of inside it.
   */
  private boolean reverseClip;
  private int revealCenterX = -1;
  private int revealCenterY = -1;
  /**
   * Set to half the rectangle's diagonal by updateRevealCircle, and -1 until that first call.
   */
  private int revealRadius = -1;
  
  public RippleFrameTransitionLayout(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public RippleFrameTransitionLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public RippleFrameTransitionLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  @Override
  protected boolean drawChild(Canvas paramCanvas, View paramView, long paramLong)
  {
    int i = this.clipMode;
    if (i == 1)
    {
      // Saving before clipping and restoring after each child keeps one child's clip from leaking
      // into the next child or into the parent's own drawing.
      paramCanvas.save();
      if (!this.reverseClip) {
        paramCanvas.clipPath(this.clipPath, Region.Op.INTERSECT);
      } else {
        paramCanvas.clipPath(this.clipPath, Region.Op.DIFFERENCE);
      }
    }
    boolean bool = super.drawChild(paramCanvas, paramView, paramLong);
    if (this.clipMode == 1) {
      paramCanvas.restore();
    }
    return bool;
  }
  
  public void setOverlay(View paramView)
  {
    if (paramView != null)
    {
      this.overlayView = paramView;
      FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      // Index 0 puts the overlay beneath every existing child.
      addView(this.overlayView, 0, localLayoutParams);
      return;
    }
    throw new IllegalArgumentException("The argument of \"v\" can not be null.");
  }
  
  public void setRevealProgress(float paramFloat, boolean paramBoolean)
  {
    double width = getMeasuredWidth();
    double height = getMeasuredHeight();
    // The radius is the layout's diagonal scaled by progress. A 300x400 layout gives a diagonal of
    // 500, so progress 0.5 gives 250.
    int i = (int)(Math.sqrt(Math.pow(width, 2.0D) + Math.pow(height, 2.0D)) * paramFloat);
    if (i < this.revealRadius)
    {
      // A radius below the minimum switches clipping off. No branch here sets clipMode back to 1,
      // so clipping resumes only when that field is set again.
      this.clipMode = 0;
    }
    else
    {
      this.clipPath.reset();
      paramFloat = i;
      int j = this.revealRadius;
      if (i < j) {
        paramFloat = j;
      }
      this.clipPath.addCircle(this.revealCenterX, this.revealCenterY, paramFloat, Path.Direction.CCW);
    }
    this.reverseClip = paramBoolean;
    invalidate();
  }
  
  public void updateRevealCircle(Rect paramRect)
  {
    this.revealCenterX = paramRect.centerX();
    this.revealCenterY = paramRect.centerY();
    double width = paramRect.width();
    double height = paramRect.height();
    // A 60x80 rectangle gives a diagonal of 100 and a minimum radius of 50, a circle that just
    // covers the rectangle's corners.
    this.revealRadius = ((int)Math.sqrt(Math.pow(width, 2.0D) + Math.pow(height, 2.0D)) / 2);
  }
}
