/*
 * Maps pager positions to avatar indexes for a looping avatar wall. Subclasses supply the count
 * and the views, getCount adds two wrap pages when there is more than one avatar, and every page
 * goes through getAvatarIndex.
 */
package com.tencent.mobileqq.troop.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The avatar wall's pages. With more than one avatar the pages are wrapped: page 0 is a copy of
 * the last avatar and the last page a copy of the first, so rolling on from either end looks
 * endless.
 */
public abstract class AvatarWallViewPagerAdapter extends PagerAdapter
{
  /** How many real avatars there are. */
  public abstract int getAvatarCount();

  /** The view of the avatar at index (0 to getAvatarCount() - 1). */
  protected abstract View getAvatarView(int index);

  @Override
  public int getCount()
  {
    int n = getAvatarCount();
    // For 3 avatars there are 5 pages; with 0 or 1 avatar there are no wrap pages.
    return n > 1 ? n + 2 : n;
  }

  /** The avatar a page shows. */
  public int getAvatarIndex(int position)
  {
    // With 3 avatars, positions 0 to 4 map to 2, 0, 1, 2, 0.
    int n = getAvatarCount();
    if (n <= 1) {
      return position;
    }
    if (position == 0) {
      return n - 1;
    }
    if (position == n + 1) {
      return 0;
    }
    return position - 1;
  }

  /** The page's view; with a null container (a wrap page made ready ahead) it is only built. */
  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    View view = getAvatarView(getAvatarIndex(position));
    // Adding a view that already has a parent throws, so a view that is already in place is only
    // returned.
    if (container != null && view.getParent() == null) {
      container.addView(view);
    }
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    // The object is the view returned by instantiateItem.
    container.removeView((View)object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
