/*
 * A card observer that, after the base class has handled each update, sends the feeds handler an
 * empty message, whatever the type or success flag.
 */
package unnamed;

import com.tencent.mobileqq.activity.Feeds;

/** A change of the account cards: the feed page draws its rows and notice again (message 7). */
public class CardUpdateObserver
  extends com.tencent.mobileqq.app.CardObserver
{
  private final Feeds feeds;

  public CardUpdateObserver(Feeds feeds)
  {
    this.feeds = feeds;
  }

  @Override
  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    super.onUpdate(type, isSuccess, data);
    this.feeds.handler.sendEmptyMessage(7);
  }
}
