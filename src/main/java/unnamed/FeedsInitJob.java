/*
 * A background job whose only work is calling the feed manager's singleton accessor, so that it is
 * created before the page first needs it.
 */
package unnamed;

import com.qq.im.activityfeeds.ActivityFeedsManager;
import com.tencent.mobileqq.activity.Feeds;
import com.tribe.async.async.Job;
import com.tribe.async.async.JobContext;

/** Makes the feed manager (QIMManager 15) off the UI thread when the feed page is created. */
public class FeedsInitJob
  extends Job<Object>
{
  private final Feeds feeds;

  public FeedsInitJob(Feeds feeds)
  {
    this.feeds = feeds;
  }

  protected Object doInBackground(JobContext jobContext)
  {
    // The call is made only for its side effect of creating the instance; the job's result is
    // always null.
    ActivityFeedsManager.getInstance();
    return null;
  }
}
