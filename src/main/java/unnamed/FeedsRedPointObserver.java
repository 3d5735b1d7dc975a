/*
 * Sends message 7 to the feed page's handler after every red-point update, so the page redraws.
 */
package unnamed;

import com.tencent.mobileqq.activity.Feeds;

/** A change of the red points: the feed page draws its rows and notice again (message 7). */
public class FeedsRedPointObserver
  extends com.tencent.mobileqq.observer.GetRedPointExObserver
{
  private final Feeds feeds;

  public FeedsRedPointObserver(Feeds feeds)
  {
    this.feeds = feeds;
  }

  @Override
  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    // The base handling runs first; message 7 is then sent whatever the type or success flag.
    super.onUpdate(type, isSuccess, data);
    this.feeds.handler.sendEmptyMessage(7);
  }
}
