/*
 * A horizontal list that creates its own StoryPickerHorizontalListAdapter. At construction it
 * installs that adapter both as its adapter and as its item click handler, and adds a scroll state
 * listener built from this view. setData passes the items to the adapter. It then picks the
 * over-scroll mode by comparing the item count with how many fixed-width items fit across the
 * screen.
 */
package com.tencent.biz.qqstory.shareGroup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.widget.HorizontalListView;

import java.util.List;

import unnamed.HorizontalScrollStateListener;

public class StoryPickerHorizontalListView
  extends HorizontalListView
{
  public StoryPickerHorizontalListAdapter adapter;
  int itemWidth;
  public StoryPickerHorizontalListView$OnHorizontalScrollListener scrollListener;
  int screenWidth;
  
  public StoryPickerHorizontalListView(Context paramContext)
  {
    super(paramContext);
    initialize(paramContext);
  }
  
  public StoryPickerHorizontalListView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initialize(paramContext);
  }
  
  private void initialize(Context paramContext)
  {
    // Both widths are in pixels and fixed at construction. setData uses their quotient.
    this.screenWidth = paramContext.getResources().getDisplayMetrics().widthPixels;
    this.itemWidth = DisplayUtil.dpToPx(paramContext, 105.0F);
    // The adapter is made from the view's own context, and the same instance also receives item
    // clicks.
    this.adapter = new StoryPickerHorizontalListAdapter(getContext());
    super.setAdapter(this.adapter);
    super.setOnItemClickListener(this.adapter);
    super.setOnScrollStateChangedListener(new HorizontalScrollStateListener(this));
    // The initial over-scroll mode, until setData decides from the item count.
    setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
  }
  
  @Override
  public ListAdapter getAdapter()
  {
    // Returns the adapter field rather than the one stored by the superclass.
    return getBaseAdapter();
  }
  
  public BaseAdapter getBaseAdapter()
  {
    return this.adapter;
  }
  
  public void setData(List paramList, String paramString)
  {
    this.adapter.setData(paramList, paramString);
    // Over-scrolling is only enabled once the items fill the screen width
    int i = this.screenWidth / this.itemWidth;
    if (paramList.size() >= i)
    {
      setOverScrollMode(OVER_SCROLL_ALWAYS);
      return;
    }
    setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
  }
  
  public void setOnHorizontalScrollListener(StoryPickerHorizontalListView$OnHorizontalScrollListener paramOnHorizontalScrollListener)
  {
    this.scrollListener = paramOnHorizontalScrollListener;
  }
}
