/*
 * Forwards both feed callbacks to the Feeds page as handler message 1 carrying the success flag,
 * so the page reacts on its handler's thread.
 */
package unnamed;

import android.os.Bundle;

import com.qq.im.activityfeeds.ActivityFeedsObserver;
import com.tencent.mobileqq.activity.Feeds;

/** A page or new data of the feeds: the feed page shows the prepared feeds again (message 1 with the result). */
public class ActivityFeedsDataObserver
  extends ActivityFeedsObserver
{
  private final Feeds feeds;

  public ActivityFeedsDataObserver(Feeds feeds)
  {
    this.feeds = feeds;
  }

  @Override
  public void onPageResult(boolean isSuccess)
  {
    this.feeds.handler.obtainMessage(1, Boolean.valueOf(isSuccess)).sendToTarget();
  }

  @Override
  public void onDataResult(boolean isSuccess, Bundle data)
  {
    // The Bundle is not passed on; only the success flag reaches the handler.
    this.feeds.handler.obtainMessage(1, Boolean.valueOf(isSuccess)).sendToTarget();
  }
}
