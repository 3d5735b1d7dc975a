/*
 * Caps the width of the horizontal scroll view at the smaller of its content's width and two
 * thirds of the bottom bar's width, then asks for a new layout.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.mutilSelect.StoryShareGroupMultiSelectionActivity;
import com.tencent.mobileqq.widget.CustomHorizontalScrollView;

/** Once the bottom bar is laid out, the strip of picked groups takes at most two thirds of it. */
public class PostLayoutRunnable
  implements Runnable
{
  private final StoryShareGroupMultiSelectionActivity activity;

  public PostLayoutRunnable(StoryShareGroupMultiSelectionActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    View bar = StoryShareGroupMultiSelectionActivity.getBottomBar(this.activity);
    CustomHorizontalScrollView scrollView = StoryShareGroupMultiSelectionActivity.getScrollView(this.activity);
    // A zero width means the bar is not measured yet, so nothing changes rather than shrinking the
    // strip to nothing.
    if ((bar == null) || (scrollView == null) || (bar.getWidth() == 0)) {
      return;
    }
    View strip = scrollView.getChildAt(0);
    // With a 900 px bar, a 400 px strip keeps 400 and an 800 px strip is cut to the 600 cap.
    // Integer division floors, so a 1000 px bar caps at 666. An empty scroll view gets width 0.
    scrollView.getLayoutParams().width = Math.min(strip == null ? 0 : strip.getWidth(), bar.getWidth() * 2 / 3);
    // Writing the LayoutParams field alone does not relayout; requestLayout applies the new width.
    scrollView.requestLayout();
  }
}
