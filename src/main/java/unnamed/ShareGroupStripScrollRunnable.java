/*
 * Runnable that gets the activity's horizontal scroll view only when it runs and scrolls it fully
 * to the right.
 */
package unnamed;

import com.tencent.mobileqq.activity.mutilSelect.StoryShareGroupMultiSelectionActivity;
import com.tencent.mobileqq.widget.CustomHorizontalScrollView;

/** After the share-group picker's strip has its new width, scrolls it to its end. */
public class ShareGroupStripScrollRunnable
  implements Runnable
{
  private final StoryShareGroupMultiSelectionActivity activity;

  public ShareGroupStripScrollRunnable(StoryShareGroupMultiSelectionActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    CustomHorizontalScrollView scrollView = StoryShareGroupMultiSelectionActivity.getScrollView(this.activity);
    // With no scroll view there is nothing to scroll, and the run does nothing.
    if (scrollView != null) {
      // 66 is View.FOCUS_RIGHT, so fullScroll moves to the end of the strip.
      scrollView.fullScroll(66);
    }
  }
}
