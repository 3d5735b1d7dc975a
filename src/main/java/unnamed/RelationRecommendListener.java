/*
 * Observer that keeps the base class's handling through super and then sends empty message 7 to
 * the feeds handler, whatever the type or success.
 */
package unnamed;

import com.tencent.mobileqq.activity.Feeds;

/** A change of the friend requests: the feed page draws its rows and notice again (message 7). */
public class RelationRecommendListener
  extends com.tencent.mobileqq.relation.RelationRecommendObserver
{
  private final Feeds feeds;

  public RelationRecommendListener(Feeds feeds)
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
