/*
 * Exposes LinearSnapHelper's protected snapping pieces as public methods. Code outside a subclass
 * can then attach the helper, ask which view it would snap to and build its scroller.
 */
package com.qq.im.capture.view;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;

/** Centres the item nearest the middle of a RecyclerView when a scroll ends (the template carousel's rows). */
public class CustomLinearSnapHelper extends LinearSnapHelper
{
  public void attach(RecyclerView recyclerView)
  {
    attachToRecyclerView(recyclerView);
  }

  /** The item now nearest the centre, or null when there is none. */
  public android.view.View findCenterView(RecyclerView.LayoutManager layoutManager)
  {
    // The same view the helper snaps to when a fling or drag ends.
    return findSnapView(layoutManager);
  }

  /** A scroller that brings its target item to the centre. */
  public RecyclerView.SmoothScroller newSmoothScroller(RecyclerView.LayoutManager layoutManager)
  {
    return createScroller(layoutManager);
  }
}
