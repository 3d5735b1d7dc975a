/*
 * A one-column GridLayoutManager whose extra layout space the caller can fix instead of letting
 * the base class compute it.
 */
package com.tencent.widget.vlayout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The vertical list layout under VirtualLayoutManager (a GridLayoutManager, so that sections can
 * have columns) that can lay out extra pixels beyond the screen.
 */
public class ExposeLinearLayoutManagerEx
  extends GridLayoutManager
{
  /**
   * -1 means unset: any negative value defers to the base class, and zero or more is used as is.
   */
  private int extraLayoutSpace = -1;

  public ExposeLinearLayoutManagerEx(Context context)
  {
    super(context, 1);
  }

  /** Pixels laid out beyond the visible area so that rows are ready before they scroll in. */
  public void setExtraLayoutSpace(int extraLayoutSpace)
  {
    this.extraLayoutSpace = extraLayoutSpace;
  }

  @Override
  protected int getExtraLayoutSpace(RecyclerView.State state)
  {
    if (this.extraLayoutSpace >= 0) {
      return this.extraLayoutSpace;
    }
    return super.getExtraLayoutSpace(state);
  }
}
