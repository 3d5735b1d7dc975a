/*
 * Clamps only the horizontal velocity passed to fling, before RecyclerView's own handling. Until
 * setMaxFlingVelocityX is called, the cap is Integer.MAX_VALUE, so nothing is limited.
 */
package com.qq.im.capture.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A list whose horizontal fling speed is capped, so a flick moves it a few cards, not to the end. */
public class SpeedFlexibleRecyclerView
  extends RecyclerView
{
  /** The cap set by setMaxFlingVelocityX, in dp per second. */
  private static final int MAX_FLING_DP = 2000;
  private int maxFlingVelocityX = Integer.MAX_VALUE;

  public SpeedFlexibleRecyclerView(Context context)
  {
    super(context);
  }

  public SpeedFlexibleRecyclerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setMaxFlingVelocityX()
  {
    // Converts dp to px with the screen density: 2000 dp/s on a density-3 screen caps the fling at
    // 6000 px/s.
    this.maxFlingVelocityX = (int)(MAX_FLING_DP * getResources().getDisplayMetrics().density);
  }

  @Override
  public boolean fling(int velocityX, int velocityY)
  {
    velocityX = Math.max(-this.maxFlingVelocityX, Math.min(this.maxFlingVelocityX, velocityX));
    return super.fling(velocityX, velocityY);
  }
}
