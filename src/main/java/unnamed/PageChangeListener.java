/*
 * Only page selection matters: onPageSelected stores the pager's zero-based position in the
 * activity through setIndex, and scroll progress and state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.qq.im.Friend.FriendFromQQActivity;

/** Keeps the screen's index on the card the user moved to, so the auto-advance goes on from there. */
public class PageChangeListener
  implements ViewPager.OnPageChangeListener
{
  private final FriendFromQQActivity activity;

  public PageChangeListener(FriendFromQQActivity activity)
  {
    this.activity = activity;
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  public void onPageSelected(int position)
  {
    // ViewPager reports a selection for both swipes and programmatic page changes, so the index
    // follows either.
    FriendFromQQActivity.setIndex(this.activity, position);
  }

  public void onPageScrollStateChanged(int state) {}
}
