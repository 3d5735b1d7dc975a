/*
 * When a friend is added, friend info changes or an application is handled, and the update
 * succeeded, the presenter's answer list is redrawn.
 */
package unnamed;

import com.qq.im.lightqa.LightQADetailPresenter;
import com.tencent.mobileqq.app.FriendListObserver;

/**
 * On the detail screen, a change of friends (one added, or friend data updated) redraws the
 * answer cards, whose add and chat buttons depend on friendship.
 */
public class DetailFriendListObserver
  extends FriendListObserver
{
  private final LightQADetailPresenter presenter;

  public DetailFriendListObserver(LightQADetailPresenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    // Failed updates and other types leave the list alone; when it does refresh, the whole adapter
    // is notified, not single rows.
    if ((isSuccess) && ((type == TYPE_FRIEND_ADDED) || (type == TYPE_FRIEND_INFO) || (type == TYPE_HANDLE_APPLY))) {
      LightQADetailPresenter.getAdapter(this.presenter).notifyDataSetChanged();
    }
  }
}
