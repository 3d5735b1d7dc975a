/*
 * Listens for the batch add-friend answer on behalf of one activity feed row. It acts only on the
 * answer that carries its own request id, and it unregisters itself after that single answer.
 */
package unnamed;

import com.qq.im.activityfeeds.ActivityFeedsAddedOrFellowHolder;
import com.qq.im.activityfeeds.model.FeedAddFriend;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.relation.RelationRecommendObserver;
import com.tencent.mobileqq.widget.QQToast;

import java.util.ArrayList;

/**
 * The answer to a feed row's friend request (matched by its request id): the observer leaves; a
 * request that did not go out puts the row back to "add" and says so.
 */
public class FeedAddFriendObserver
  extends RelationRecommendObserver
{
  private final ActivityFeedsAddedOrFellowHolder holder;
  private final String reqId;
  private final BaseActivity activity;
  private final String friendUin;

  public FeedAddFriendObserver(ActivityFeedsAddedOrFellowHolder holder, String reqId, BaseActivity activity, String friendUin)
  {
    this.holder = holder;
    this.reqId = reqId;
    this.activity = activity;
    this.friendUin = friendUin;
  }

  protected void onBatchAddFriends(boolean isSuccess, ArrayList failedUins, ArrayList addedUins, String reqId)
  {
    // Observers are shared app-wide, so answers to other requests pass through here and must be
    // ignored.
    if (!this.reqId.equals(reqId)) {
      return;
    }
    // The observer is removed before the outcome is checked, so it handles exactly one matching
    // answer, whether that answer is a success or a failure.
    this.activity.app.removeObserver(this);
    // This counts as success only if the friend's uin is in the added list as a Long. For example,
    // friendUin "12345" must appear there as 12345L; a success flag without that entry is handled
    // as a failure.
    if (isSuccess && addedUins.contains(Long.valueOf(Long.parseLong(this.friendUin)))) {
      return;
    }
    // The row is reset only if the holder still shows an add-friend feed; the error toast appears
    // either way.
    if ((ActivityFeedsAddedOrFellowHolder.getFeed(this.holder) instanceof FeedAddFriend))
    {
      ((FeedAddFriend)ActivityFeedsAddedOrFellowHolder.getFeed(this.holder)).status = 1;
      if (this.holder.mAdapter != null) {
        this.holder.mAdapter.notifyDataSetChanged();
      }
    }
    QQToast.makeText(this.activity, QQToast.ICON_ERROR, "添加好友失败", 0).show();
  }
}
