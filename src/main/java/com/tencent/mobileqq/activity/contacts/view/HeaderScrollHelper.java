/*
 * Holds one page container, set by setCurrentScrollableContainer, and resolves its scrollable view
 * afresh on each call; with no container or view, isContainerAtTop answers true and the other
 * methods do nothing.
 */
package com.tencent.mobileqq.activity.contacts.view;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * HeaderScrollView's hold on the page under its header: whether the page is at its top, switching
 * the page's own scrolling off while the header moves, and handing a fling on to the page.
 */
public class HeaderScrollHelper
{
  private HeaderScrollHelper$ScrollableContainer container;
  /** While the header scrolls, the page's moves are swallowed. */
  private final View.OnTouchListener blockMoves = new View.OnTouchListener()
  {
    public boolean onTouch(View v, MotionEvent event)
    {
      // Only moves are consumed; down and up still reach the page, so taps keep working while its
      // scrolling is blocked.
      return event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }
  };

  public void setCurrentScrollableContainer(HeaderScrollHelper$ScrollableContainer container)
  {
    this.container = container;
  }

  private View view()
  {
    return this.container == null ? null : this.container.getScrollableView();
  }

  /** True when there is no page, or the page shows its first line. */
  public boolean isContainerAtTop()
  {
    View view = view();
    if (view == null) {
      return true;
    }
    if (view instanceof AbsListView)
    {
      AbsListView list = (AbsListView)view;
      if (list.getChildCount() == 0) {
        return true;
      }
      // A list is at top when its first item is first and not scrolled into the padding: with
      // paddingTop 8, a first-child top of 8 counts, 2 does not.
      return (list.getFirstVisiblePosition() == 0) && (list.getChildAt(0).getTop() >= list.getPaddingTop());
    }
    if (view instanceof ScrollView) {
      return view.getScrollY() <= 0;
    }
    // Other views, such as a RecyclerView, are at top when they cannot scroll up any further.
    return !view.canScrollVertically(-1);
  }

  public void setContainerScrollEnabled(boolean enabled)
  {
    View view = view();
    if (view != null) {
      // Enabling clears the view's touch listener, so any other one set on it is dropped too.
      view.setOnTouchListener(enabled ? null : this.blockMoves);
    }
  }

  /** Carries on a fling of velocity vel (dy pixels in duration ms) in the page. */
  public void flingContainer(int vel, int dy, int duration)
  {
    View view = view();
    if (view instanceof AbsListView) {
      ((AbsListView)view).smoothScrollBy(dy, duration);
    } else if (view instanceof RecyclerView) {
      ((RecyclerView)view).fling(0, vel);
    } else if (view instanceof ScrollView) {
      ((ScrollView)view).fling(vel);
    } else if (view != null) {
      // Views of other types jump by dy at once, without animation.
      view.scrollBy(0, dy);
    }
  }
}
