/*
 * Keeps the dialog's tab state in step with its ViewPager: on selection it stores the page as
 * tabMode, recolors the tab texts and sets indicatorOffset to that tab's left margin; scroll
 * callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.tencent.biz.qqstory.playvideo.viewpager.StoryPlayVideoDialog;

/**
 * The dialog's selected page: its tab is highlighted and the tab indicator moves to it.
 */
public class DialogPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  private final StoryPlayVideoDialog dialog;

  public DialogPageChangeListener(StoryPlayVideoDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onPageScrolled(int position, float offset, int offsetPixels) {}

  public void onPageSelected(int position)
  {
    this.dialog.tabMode = position;
    this.dialog.updateTabTextColor(position);
    // The offset is set only on selection, so the indicator jumps to the tab and does not follow
    // the swipe, since onPageScrolled is empty.
    this.dialog.indicatorOffset = this.dialog.getTabLeftMargin(position);
  }

  public void onPageScrollStateChanged(int state) {}
}
