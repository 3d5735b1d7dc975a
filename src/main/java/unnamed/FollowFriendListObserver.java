/*
 * Marks the follow list as stale whenever a friend is added, so the contacts are loaded again.
 */
package unnamed;

import com.qq.im.follow.FollowListManager;
import com.tencent.mobileqq.app.FriendListObserver;

/** A new friend changes whom the account follows: the list is fetched again on the next entry. */
public class FollowFriendListObserver
  extends FriendListObserver
{
  final FollowListManager manager;
  
  public FollowFriendListObserver(FollowListManager paramFollowListManager)
  {
    this.manager = paramFollowListManager;
  }
  
  @Override
  protected void onAddFriend(String uin)
  {
    // Only the loaded flag is cleared here; nothing is fetched at this point.
    FollowListManager.setContactsLoaded(this.manager, false);
  }
}
