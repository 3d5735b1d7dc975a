/*
 * Takes the place of a ViewPager's built-in Scroller so that every page change runs for
 * scrollDuration milliseconds, whatever duration the pager asks for.
 */
package com.tencent.biz.qqstory.playmode.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/** A scroller for a ViewPager whose page changes take a set time. */
public class ViewPagerScroller
  extends Scroller
{
  /**
   * In milliseconds; 250 until setScrollDuration changes it.
   */
  private int scrollDuration = 250;

  public ViewPagerScroller(Context context)
  {
    super(context, new DecelerateInterpolator());
  }

  public void setScrollDuration(int duration)
  {
    this.scrollDuration = duration;
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy, int duration)
  {
    // The requested duration is dropped in favor of scrollDuration.
    super.startScroll(startX, startY, dx, dy, this.scrollDuration);
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy)
  {
    super.startScroll(startX, startY, dx, dy, this.scrollDuration);
  }

  /** Puts this scroller in place of the pager's own. */
  public void attachTo(ViewPager pager)
  {
    try
    {
      // The pager's private mScroller field is swapped by reflection. If that fails, the stack
      // trace is printed and the pager keeps its own scroller.
      Field field = ViewPager.class.getDeclaredField("mScroller");
      field.setAccessible(true);
      field.set(pager, this);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
