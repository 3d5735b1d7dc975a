/*
 * Keeps an opened flag and a list of callbacks. Opening and closing switch the panel's visibility
 * at once, with no animation, so progress is only ever reported as 0 or 1. A touch down inside a
 * 24 dp band at the left edge arms a drag, and a move more than 48 dp to the right of it opens the
 * drawer.
 */
package com.qq.story;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qim.R;

import java.util.ArrayList;

/**
 * The story tab's side drawer over the main screen: its panel (the first child) slides in from
 * the left. While enabled, a drag from the left edge opens it and a tap beside the open panel
 * closes it.
 */
public class StoryDrawerFrame
  extends FrameLayout
{
  /**
   * Listeners in the order they were added; setDrawerCallbacks refuses duplicates.
   */
  private final ArrayList<StoryDrawerFrame$IDrawerCallbacks> callbacks = new ArrayList<StoryDrawerFrame$IDrawerCallbacks>();
  private boolean enabled;
  private boolean opened;
  /**
   * X of a down that may open the drawer, or -1 when no drag is armed.
   */
  private float downX = -1;

  public StoryDrawerFrame(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  private View panel()
  {
    // Looked up by id on each use; the panel must be a descendant, or open and close fail on null.
    return findViewById(R.id.l5u);
  }

  public void setDrawerCallbacks(StoryDrawerFrame$IDrawerCallbacks callback)
  {
    if (!this.callbacks.contains(callback)) {
      this.callbacks.add(callback);
    }
  }

  public void removeDrawerCallbacks(StoryDrawerFrame$IDrawerCallbacks callback)
  {
    this.callbacks.remove(callback);
  }

  public void setDrawerEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public boolean isDrawerOpened()
  {
    return this.opened;
  }

  public void openDrawer()
  {
    if (this.opened) {
      return;
    }
    // Iterates a copy, so a callback may add or remove listeners without a
    // ConcurrentModificationException.
    for (StoryDrawerFrame$IDrawerCallbacks callback : new ArrayList<StoryDrawerFrame$IDrawerCallbacks>(this.callbacks))
    {
      callback.onDrawerScrolling(0);
      callback.onDrawerStateChanged(0);
      callback.onDrawerStartOpen(0, 0);
      callback.exposeGuideBar(0, 0);
    }
    // opened is set after the start calls, so listeners still see the drawer closed during them.
    this.opened = true;
    panel().setVisibility(View.VISIBLE);
    for (StoryDrawerFrame$IDrawerCallbacks callback : new ArrayList<StoryDrawerFrame$IDrawerCallbacks>(this.callbacks))
    {
      callback.onDrawerSlide(0, 1.0F);
      callback.onDrawerMoving(0, 1.0F);
      callback.onDrawerStateChanged(0, true);
      callback.onDrawerOpenChanged(0, true);
      callback.scrollToCurrentFeed(0, 0);
    }
  }

  public void closeDrawer()
  {
    if (!this.opened) {
      return;
    }
    // The flag and panel change before the callbacks, so a listener reading isDrawerOpened already
    // sees false.
    this.opened = false;
    panel().setVisibility(View.GONE);
    for (StoryDrawerFrame$IDrawerCallbacks callback : new ArrayList<StoryDrawerFrame$IDrawerCallbacks>(this.callbacks))
    {
      callback.onDrawerSlide(0, 0.0F);
      callback.onDrawerMoving(0, 0.0F);
      callback.onDrawerStateChanged(0, false);
      callback.onDrawerOpenChanged(0, false);
      callback.onDrawerClosed(0, 0);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // 24 dp in pixels: at density 3 that is 72 px, so a drag must pass 144 px to open.
    float edge = 24 * getResources().getDisplayMetrics().density;
    switch (event.getActionMasked())
    {
      case MotionEvent.ACTION_DOWN:
        // A down to the right of the open panel closes it and consumes the event.
        if (this.opened && (event.getX() > panel().getRight()))
        {
          closeDrawer();
          return true;
        }
        if ((this.enabled) && (!this.opened) && (event.getX() < edge))
        {
          this.downX = event.getX();
          // Returning true on the down makes the frame receive the moves that follow.
          return true;
        }
        return false;
      case MotionEvent.ACTION_MOVE:
        if ((this.downX >= 0) && (event.getX() - this.downX > 2 * edge))
        {
          this.downX = -1;
          openDrawer();
        }
        // Moves are consumed even when no drag is armed.
        return true;
      default:
        // Up, cancel and any other action disarm the drag.
        this.downX = -1;
        return false;
    }
  }
}
