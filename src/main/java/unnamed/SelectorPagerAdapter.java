/*
 * PagerAdapter over a fixed list of page views and a parallel list of titles. Each page view is
 * its own key object: instantiateItem adds the view to the container and returns it, and
 * destroyItem removes it.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** The pages of the contact picker (one list per tab) with the tabs' titles. */
public class SelectorPagerAdapter
  extends PagerAdapter
{
  /**
   * Raw lists: pages must hold View objects and titles must hold CharSequence objects, one title
   * per page, or the casts fail.
   */
  private final List pages;
  private final List titles;

  public SelectorPagerAdapter(List pages, List titles)
  {
    this.pages = pages;
    this.titles = titles;
  }

  public int getCount()
  {
    // The count comes from pages alone, so titles needs at least as many entries.
    return this.pages.size();
  }

  public boolean isViewFromObject(View view, Object object)
  {
    // This matches instantiateItem, which returns the view itself as the key.
    return view == object;
  }

  public Object instantiateItem(ViewGroup container, int position)
  {
    View page = (View)this.pages.get(position);
    container.addView(page);
    return page;
  }

  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)object);
  }

  public CharSequence getPageTitle(int position)
  {
    return (CharSequence)this.titles.get(position);
  }
}
