/*
 * Forwards a notice click to the Feeds page by sending empty message 7 to its handler, so the work
 * runs later on that handler's looper rather than inside the click callback.
 */
package unnamed;

import com.qq.im.activityfeeds.ActivityFeedNotifyControl$NotifControlListener;
import com.tencent.mobileqq.activity.Feeds;

/** A tap on the feed page's new-contacts notice: the page draws the notice and rows again (message 7). */
public class NotifyControlCallback
  implements ActivityFeedNotifyControl$NotifControlListener
{
  private final Feeds feeds;

  public NotifyControlCallback(Feeds feeds)
  {
    this.feeds = feeds;
  }

  public void onNotifyClick()
  {
    this.feeds.handler.sendEmptyMessage(7);
  }
}
