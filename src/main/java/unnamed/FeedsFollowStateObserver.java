/*
 * Keeps the feed manager's set of followed accounts up to date from two follow events and then
 * asks the feed page's handler to redraw with message 7.
 */
package unnamed;

import com.qq.im.activityfeeds.ActivityFeedsManager;
import com.qq.im.follow.CareInfo;
import com.qq.im.follow.FollowObserver;
import com.tencent.mobileqq.activity.Feeds;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts followed (the answer to a follow sent from a feed row, or a follow made elsewhere): the
 * manager keeps them as followed and the rows are drawn again.
 */
public class FeedsFollowStateObserver
  extends FollowObserver
{
  private final Feeds feeds;

  public FeedsFollowStateObserver(Feeds feeds)
  {
    this.feeds = feeds;
  }

  @Override
  public void onFollowStatusQueried(boolean isSuccess, List careInfos, Object extra, int resultCode)
  {
    // A failed or empty answer changes nothing and sends no message.
    if ((!isSuccess) || (careInfos == null)) {
      return;
    }
    ActivityFeedsManager.getInstance().addCareInfos(careInfos);
    this.feeds.handler.sendEmptyMessage(7);
  }

  @Override
  public void onCareStatusChanged(boolean isSuccess, List uins, List phones)
  {
    if ((!isSuccess) || (uins == null)) {
      return;
    }
    // Only the uin is filled in these CareInfo objects; any other fields are left at their
    // defaults.
    List<CareInfo> infos = new ArrayList<CareInfo>();
    for (Object uin : uins)
    {
      CareInfo info = new CareInfo();
      info.uin = String.valueOf(uin);
      infos.add(info);
    }
    ActivityFeedsManager.getInstance().addCareInfos(infos);
    // The redraw is posted through the handler rather than run here, so it happens on the
    // handler's thread.
    this.feeds.handler.sendEmptyMessage(7);
  }
}
