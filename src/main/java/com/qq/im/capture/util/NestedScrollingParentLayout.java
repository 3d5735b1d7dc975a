/*
 * Links two horizontal RecyclerViews so that dragging one scrolls the other in proportion. Each
 * list gets a Follower scroll listener, and the list the user starts dragging becomes the leader.
 * Only the leader's scroll deltas are scaled and replayed onto the other list. Scrolls caused by
 * that scrollBy do not echo back, because the other list's listener sees that it is not the
 * leader.
 */
package com.qq.im.capture.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.qq.im.capture.view.CustomLinearSnapHelper;

/**
 * Holds the template strip and the video card list and scrolls them together: a scroll of one by
 * a card's width moves the other by its own card's width (setScrollRange gives both).
 */
public class NestedScrollingParentLayout
  extends FrameLayout
{
  private RecyclerView first;
  private RecyclerView second;
  private int firstRange = 1;
  private int secondRange = 1;
  /** The list the user moves; the other only follows it. */
  private RecyclerView leading;

  public NestedScrollingParentLayout(Context context)
  {
    super(context);
  }

  public NestedScrollingParentLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setScrollRange(int firstRange, int secondRange)
  {
    // Clamped to at least 1 because both ranges are used as divisors in onScrolled.
    this.firstRange = Math.max(1, firstRange);
    this.secondRange = Math.max(1, secondRange);
  }

  public void setTwoRecyclerView(RecyclerView first, RecyclerView second, CustomLinearSnapHelper firstSnap, CustomLinearSnapHelper secondSnap)
  {
    this.first = first;
    this.second = second;
    // Each list gets its own Follower, so each one keeps its own remainder.
    first.addOnScrollListener(new Follower(first));
    second.addOnScrollListener(new Follower(second));
  }

  private class Follower
    extends RecyclerView.OnScrollListener
  {
    private final RecyclerView self;
    private int carry;

    Follower(RecyclerView self)
    {
      this.self = self;
    }

    @Override
    public void onScrollStateChanged(RecyclerView list, int state)
    {
      // Dragging claims leadership, which lasts through any fling; only the leader's own IDLE
      // clears it, so a follower that settles first does not end the leader's turn.
      if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
        NestedScrollingParentLayout.this.leading = this.self;
      } else if ((state == RecyclerView.SCROLL_STATE_IDLE) && (NestedScrollingParentLayout.this.leading == this.self)) {
        NestedScrollingParentLayout.this.leading = null;
      }
    }

    @Override
    public void onScrolled(RecyclerView list, int dx, int dy)
    {
      if ((NestedScrollingParentLayout.this.leading != this.self) || (dx == 0)) {
        return;
      }
      if (this.self == NestedScrollingParentLayout.this.first) {
        // Scales dx by secondRange/firstRange and carries the remainder to the next event, so no
        // pixels are lost: with ranges 3 and 2 and dx 5, total is 10, the second list scrolls by 3
        // and 1 is carried.
        int total = dx * NestedScrollingParentLayout.this.secondRange + this.carry;
        this.carry = total % NestedScrollingParentLayout.this.firstRange;
        NestedScrollingParentLayout.this.second.scrollBy(total / NestedScrollingParentLayout.this.firstRange, 0);
      } else {
        int total = dx * NestedScrollingParentLayout.this.firstRange + this.carry;
        this.carry = total % NestedScrollingParentLayout.this.secondRange;
        NestedScrollingParentLayout.this.first.scrollBy(total / NestedScrollingParentLayout.this.secondRange, 0);
      }
    }
  }
}
