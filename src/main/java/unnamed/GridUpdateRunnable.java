/*
 * Keeps the manager and, on each run, fetches its horizontal scroll strip again, so a strip torn
 * down after posting is simply skipped.
 */
package unnamed;

import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager;
import com.tencent.mobileqq.widget.CustomHorizontalScrollView;

/** After the selected-items grid has its new width, scrolls the strip to its end so the last pick shows. */
public class GridUpdateRunnable
  implements Runnable
{
  private final MutilSelectManager manager;

  public GridUpdateRunnable(MutilSelectManager manager)
  {
    this.manager = manager;
  }

  public void run()
  {
    CustomHorizontalScrollView scrollView = MutilSelectManager.getScrollView(this.manager);
    // The strip is null when it is gone, and then nothing scrolls.
    if (scrollView != null) {
      scrollView.fullScroll(66);
    }
  }
}
