/*
 * Story observer bound to a FriendsPlayMode. User-info answers are stored by uid into the mode's
 * userInfoMap, and follow changes update the cached QQUserUIItem's isSubscribe flag. Both then
 * refill the currently shown page's holder with the owner's item from UserManager (manager 2).
 * Failed answers change nothing and redraw nothing.
 */
package unnamed;

import com.tencent.biz.qqstory.base.QQStoryObserver;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.pgc.model.UserInfo;
import com.tencent.biz.qqstory.playmode.child.FriendsPlayMode;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;

import java.util.List;

/**
 * Story account answers for the friends player: fetched accounts are kept in userInfoMap and a
 * follow changes the owner's state; the current page's owner row is drawn again.
 */
public class FriendsPlayModeObserver
  extends QQStoryObserver
{
  private final FriendsPlayMode mode;

  public FriendsPlayModeObserver(FriendsPlayMode mode)
  {
    this.mode = mode;
  }

  @Override
  public void onGetUserInfo(boolean isSuccess, List<UserInfo> users)
  {
    if (!isSuccess) {
      return;
    }
    for (UserInfo user : users) {
      // A later answer for the same uid replaces the earlier entry.
      this.mode.userInfoMap.put(user.uid, user);
    }
    refresh();
  }

  @Override
  public void onFollowStatusChanged(boolean isSuccess, boolean isFollow, int type, String unionId)
  {
    if (!isSuccess) {
      return;
    }
    UserManager userManager = (UserManager)SuperManager.getInstance().getManager(2);
    QQUserUIItem user = userManager.getUserItem(unionId);
    // getUserItem is tried first and getQQUserUIItem is the fallback. When neither knows the
    // unionId, no flag is stored, but the page still refreshes.
    if (user == null) {
      user = userManager.getQQUserUIItem(unionId);
    }
    if (user != null) {
      // isSubscribe is an int flag: 1 means followed, 0 means not.
      user.isSubscribe = isFollow ? 1 : 0;
    }
    refresh();
  }

  private void refresh()
  {
    VideoPlayerPagerAdapter$VideoViewHolder holder = (VideoPlayerPagerAdapter$VideoViewHolder)this.mode.videoAdapter.holderMap.get(this.mode.currentIndex);
    // Nothing is drawn when the current page has no holder yet or the index is past the video
    // list, e.g. index 5 with 5 items.
    if ((holder == null) || (this.mode.currentIndex >= this.mode.videoAdapter.storyVideoItemList.size())) {
      return;
    }
    String owner = ((com.tencent.biz.qqstory.model.item.StoryVideoItem)this.mode.videoAdapter.storyVideoItemList.get(this.mode.currentIndex)).mOwnerUid;
    this.mode.fillFriendsData(holder, ((UserManager)SuperManager.getInstance().getManager(2)).getUserItem(owner));
  }
}
