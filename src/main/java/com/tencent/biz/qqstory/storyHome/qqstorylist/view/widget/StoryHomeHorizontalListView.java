/*
 * Watches touch releases on a horizontal list view. When a listener is set and the data count is
 * positive, an up or cancel event with a positive horizontal scroll is reported as an over-scroll
 * or its cancel. The event is then passed on to the list.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.widget.HorizontalListView;

/**
 * A horizontal strip of story videos: let go while pulled past its right end by at least 50dp, it
 * tells its listener (a shorter pull is a cancel). A strip without data never reports.
 */
public class StoryHomeHorizontalListView
  extends HorizontalListView
{
  private StoryHomeHorizontalListView$OnOverScrollRightListener overScrollRightListener;
  /**
   * Set by the owner through setDataCount; while it stays at 0, nothing is ever reported.
   */
  private int dataCount;

  public StoryHomeHorizontalListView(Context context)
  {
    super(context);
  }

  public StoryHomeHorizontalListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setOnOverScrollRightListener(StoryHomeHorizontalListView$OnOverScrollRightListener listener)
  {
    this.overScrollRightListener = listener;
  }

  public void setDataCount(int count)
  {
    this.dataCount = count;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    int action = ev.getActionMasked();
    // A positive getScrollX is taken as the pull past the right end; at 0 or below, no callback
    // fires.
    if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && this.overScrollRightListener != null
        && this.dataCount > 0 && getScrollX() > 0)
    {
      // Only a lift can count, never a cancel. For example, if dip2px turns 50 into 150 px, a
      // release at 149 px gives onOverScrollRightCancel.
      if (action == MotionEvent.ACTION_UP && getScrollX() >= UIUtils.dip2px(getContext(), 50.0F)) {
        this.overScrollRightListener.onOverScrollRight();
      } else {
        this.overScrollRightListener.onOverScrollRightCancel();
      }
    }
    // The listener is told first, and the event is then passed on unchanged, so the list still
    // handles the release itself.
    return super.dispatchTouchEvent(ev);
  }
}
