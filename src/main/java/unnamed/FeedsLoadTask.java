/*
 * A Runnable that asks the banner manager for the feed list while holding the activity's lock, for
 * use on a background thread.
 */
package unnamed;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.banner.QIMCaptureBannerManager;
import com.qq.im.guide.InspirationFeedsListActivity;

/**
 * The inspiration page's load, run off the UI thread: the banner manager fetches the feed list;
 * its observers (FeedsObserver) then tell the page.
 */
public class FeedsLoadTask
  implements Runnable
{
  private final InspirationFeedsListActivity activity;

  public FeedsLoadTask(InspirationFeedsListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // Holding the activity's lock keeps this request from overlapping other code that synchronizes
    // on the same object.
    synchronized (this.activity.lock)
    {
      ((QIMCaptureBannerManager)QIMManager.getInstance().getManager(9)).requestFeedList();
    }
  }
}
