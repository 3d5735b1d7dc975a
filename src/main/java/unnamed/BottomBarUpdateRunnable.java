/*
 * Reads the bar, the strip and the search field from the manager and, once the bar has a width,
 * sizes the strip to its content within the cap and then requests a new layout.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager;
import com.tencent.mobileqq.widget.CustomHorizontalScrollView;

/**
 * Once the bottom bar is laid out, gives the search box the room the selected-items strip leaves
 * (the strip never takes more than two thirds of the bar).
 */
public class BottomBarUpdateRunnable
  implements Runnable
{
  private final MutilSelectManager manager;

  public BottomBarUpdateRunnable(MutilSelectManager manager)
  {
    this.manager = manager;
  }

  public void run()
  {
    View bar = MutilSelectManager.getBottomBar(this.manager);
    CustomHorizontalScrollView scrollView = MutilSelectManager.getScrollView(this.manager);
    EditText search = MutilSelectManager.getSearchEditText(this.manager);
    // A zero bar width means the bar is not laid out yet, and any null view means there is nothing
    // to size, so the runnable returns early.
    if ((bar == null) || (scrollView == null) || (search == null) || (bar.getWidth() == 0)) {
      return;
    }
    // Example: a 900 px bar caps the strip at 600; content of 750 gives 600, content of 300 gives
    // 300, and a strip with no child gives 0.
    int strip = Math.min(scrollView.getChildAt(0) == null ? 0 : scrollView.getChildAt(0).getWidth(), bar.getWidth() * 2 / 3);
    scrollView.getLayoutParams().width = strip;
    scrollView.requestLayout();
  }
}
