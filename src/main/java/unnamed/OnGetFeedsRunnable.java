/*
 * When run, calls onLoadFinish(true, false) on the ActivityFeedsManager; all the rebuilding
 * happens inside that method, on whichever thread runs this task.
 */
package unnamed;

import com.qq.im.activityfeeds.ActivityFeedsManager;

import java.util.List;

/** Posted by ActivityFeedsManager.onGetFeeds: rebuilds the shown feeds and tells the observers of the page. */
public class OnGetFeedsRunnable
  implements Runnable
{
  private final ActivityFeedsManager manager;
  private final List page;

  public OnGetFeedsRunnable(ActivityFeedsManager manager, List page)
  {
    this.manager = manager;
    this.page = page;
  }

  public void run()
  {
    this.manager.onLoadFinish(true, false);
  }
}
