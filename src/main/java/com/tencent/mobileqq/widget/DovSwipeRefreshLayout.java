/*
 * Watches every touch before SwipeRefreshLayout handles it. The down point is remembered, each
 * downward move while the child cannot scroll up reports the distance below that point, and up or
 * cancel resets the point and reports 0. The event is always passed on unchanged, so refreshing
 * itself is left to the support class.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pull-to-refresh around a list (the support SwipeRefreshLayout) that also tells a listener how
 * far the user pulls while the list is at its top, and back to 0 when the drag ends.
 */
public class DovSwipeRefreshLayout
  extends SwipeRefreshLayout
{
  private DovSwipeRefreshLayout$OnSwipeListener swipeListener;
  /**
   * -1 means no drag is in progress; a y of 0 or more is a live down point.
   */
  private float downY = -1.0F;

  public DovSwipeRefreshLayout(Context context)
  {
    super(context);
  }

  public DovSwipeRefreshLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setOnSwipeListener(DovSwipeRefreshLayout$OnSwipeListener listener)
  {
    this.swipeListener = listener;
  }

  public boolean isRefreshingNow()
  {
    return isRefreshing();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    switch (ev.getActionMasked())
    {
    case MotionEvent.ACTION_DOWN:
      this.downY = ev.getY();
      break;
    case MotionEvent.ACTION_MOVE:
      // Reported only for downward moves while the child is at its top; for example, down at 100
      // and a move to 160 report 60.
      if ((this.swipeListener != null) && (this.downY >= 0.0F) && (!canChildScrollUp()) && (ev.getY() > this.downY)) {
        this.swipeListener.onSwipe((int)(ev.getY() - this.downY));
      }
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      this.downY = -1.0F;
      if (this.swipeListener != null) {
        this.swipeListener.onSwipe(0);
      }
      break;
    default:
      break;
    }
    return super.dispatchTouchEvent(ev);
  }
}
