/*
 * Swipeable pager over the flow camera's filters, one per page; the pager's page index is used
 * directly as a position in the list that setFilters fills. Each time a finger lifts, the page
 * shown becomes the selected filter and is pushed into VideoFilterTools.currentFilter.
 */
package com.tencent.mobileqq.activity.richmedia;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.tencent.av.opengl.effects.EffectFilterTools$FilterDesc;

import java.util.ArrayList;
import java.util.List;

/** The flow camera's filters, one page each, swiped over the preview; the page shown is the filter in use. */
public class VideoFilterViewPager
  extends ViewPager
{
  private final ArrayList<EffectFilterTools$FilterDesc> filters = new ArrayList<EffectFilterTools$FilterDesc>();
  /**
   * -1 means nothing is selected yet, so getSelectedFilter returns null until the first touch
   * ends.
   */
  private int selected = -1;

  public VideoFilterViewPager(Context context)
  {
    super(context);
  }

  public void setFilters(List<EffectFilterTools$FilterDesc> list)
  {
    this.filters.clear();
    this.filters.addAll(list);
  }

  /** The filter of the page shown, or null. */
  public EffectFilterTools$FilterDesc getCurrentFilter()
  {
    int index = getCurrentItem();
    // Guards against a page beyond the list, such as page 3 with two filters, by returning null
    // instead of throwing.
    return (index >= 0) && (index < this.filters.size()) ? this.filters.get(index) : null;
  }

  /** The filter the user last settled on, or null. */
  public EffectFilterTools$FilterDesc getSelectedFilter()
  {
    return (this.selected >= 0) && (this.selected < this.filters.size()) ? this.filters.get(this.selected) : null;
  }

  /** A tap on the preview settles the page shown as the selected filter. */
  public void onCameraTouched()
  {
    this.selected = getCurrentItem();
    VideoFilterTools.getInstance().setFilter(getCurrentFilter());
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // The pager handles the swipe first, and ACTION_UP then settles whichever page it shows at
    // that moment.
    boolean handled = super.onTouchEvent(event);
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      onCameraTouched();
    }
    return handled;
  }
}
