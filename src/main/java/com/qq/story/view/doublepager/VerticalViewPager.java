/*
 * Pages vertically like the story tab's pager, and also records the scroll state and uses its own
 * layout params type for pages. A listener added in the constructor copies each scroll-state
 * change into currentState, which getCurrentState returns. Touches pass through the axis swap
 * before ViewPager's horizontal logic, and the page transformer moves pages from the horizontal
 * strip onto the vertical axis.
 */
package com.qq.story.view.doublepager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that pages vertically: each page is moved from the horizontal strip onto the
 * vertical axis, and touches are handed to the pager with their axes swapped.
 */
public class VerticalViewPager extends ViewPager
{
  /**
   * Starts idle so the state reads correctly before any scroll; only the listener changes it
   * afterwards.
   */
  private int currentState = SCROLL_STATE_IDLE;

  public VerticalViewPager(Context context)
  {
    this(context, null);
  }

  public VerticalViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // The false argument keeps normal drawing order, unlike QIMVerticalViewPager, which asks for
    // reverse order.
    setPageTransformer(false, new ViewPager.PageTransformer()
    {
      public void transformPage(View page, float position)
      {
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());
      }
    });
    setOverScrollMode(OVER_SCROLL_NEVER);
    addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
    {
      public void onPageScrollStateChanged(int state)
      {
        VerticalViewPager.this.currentState = state;
      }
    });
  }

  /** The pager's scroll state (SCROLL_STATE_IDLE, _DRAGGING or _SETTLING). */
  public int getCurrentState()
  {
    return this.currentState;
  }

  private MotionEvent swapXY(MotionEvent ev)
  {
    float width = getWidth();
    float height = getHeight();
    // Maps y onto the x range and x onto the y range; e.g. on 1080x1920, (540, 480) becomes (270,
    // 960).
    ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
    return ev;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
    // Restores the real coordinates for the children, since a second swap gives back the original
    // point.
    swapXY(ev);
    return intercepted;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev)
  {
    return super.onTouchEvent(swapXY(ev));
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams()
  {
    // Pages added without params get this subclass rather than ViewPager's own type.
    return new VerticalViewPager$LayoutParams();
  }

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs)
  {
    return new VerticalViewPager$LayoutParams(getContext(), attrs);
  }
}
