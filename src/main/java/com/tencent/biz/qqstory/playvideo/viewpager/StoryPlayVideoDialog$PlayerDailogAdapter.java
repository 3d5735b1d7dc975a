/*
 * Serves a fixed list of page views to a ViewPager. The key object for each position is the view
 * itself: it is added to the container when the pager instantiates it and removed when the pager
 * destroys it.
 */
package com.tencent.biz.qqstory.playvideo.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The dialog's pages: the given views, in order.
 */
public class StoryPlayVideoDialog$PlayerDailogAdapter
  extends PagerAdapter
{
  private final StoryPlayVideoDialog dialog;
  private final List pages;

  public StoryPlayVideoDialog$PlayerDailogAdapter(StoryPlayVideoDialog dialog, List pages)
  {
    this.dialog = dialog;
    this.pages = pages;
  }

  @Override
  public int getCount()
  {
    return this.pages.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    // Identity comparison works because instantiateItem returns the page view itself as its key.
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    View page = (View)this.pages.get(position);
    container.addView(page);
    return page;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)object);
  }
}
