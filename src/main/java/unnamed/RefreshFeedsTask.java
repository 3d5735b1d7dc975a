/*
 * Reads the unread count off the UI thread and passes it to the feeds handler as arg1, so the
 * handler needs no second query.
 */
package unnamed;

import com.tencent.mobileqq.activity.Feeds;

/** Counts the message tab's unread messages off the UI thread; the feed page shows the count (message 8). */
public class RefreshFeedsTask
  implements Runnable
{
  private final Feeds feeds;

  public RefreshFeedsTask(Feeds feeds)
  {
    this.feeds = feeds;
  }

  public void run()
  {
    // With no app runtime there is nothing to count, and no message is sent.
    if (this.feeds.app == null) {
      return;
    }
    int unread = this.feeds.app.getMsgTabUnreadHelper().getUnreadCount();
    this.feeds.handler.obtainMessage(8, unread, 0).sendToTarget();
  }
}
