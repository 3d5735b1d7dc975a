/*
 * Built with the item's like state from before the optimistic change. onLikeResult reconciles the
 * item with the server's answer, then rebinds the interaction info of the page that shows the
 * item, if one is bound.
 */
package unnamed;

import com.tencent.biz.qqstory.model.LikeManager;
import com.tencent.biz.qqstory.model.LikeManager$LikeCallback;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.playmode.child.FriendsPlayMode;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;
import com.tencent.mobileqq.widget.QQToast;

/**
 * The server's answer to a like or unlike shown at once: a refused one is undone (the video is
 * liked again as before, wasLiked), a taken one gets the server's count.
 */
public class LikeResultCallback
  implements LikeManager$LikeCallback
{
  private final FriendsPlayMode mode;
  private final StoryVideoItem item;
  private final LikeManager likeManager;
  private final boolean wasLiked;
  private final String vid;

  public LikeResultCallback(FriendsPlayMode mode, StoryVideoItem item, LikeManager likeManager, boolean wasLiked, String vid)
  {
    this.mode = mode;
    this.item = item;
    this.likeManager = likeManager;
    this.wasLiked = wasLiked;
    this.vid = vid;
  }

  public void onLikeResult(boolean isSuccess, boolean like, int totalLikeCount)
  {
    // On failure the like state is written back to wasLiked, which undoes the optimistic toggle,
    // and an error toast is shown on the player's context; the count is not touched.
    if (!isSuccess)
    {
      this.likeManager.updateLikeState(this.mode.appInterface, this.item, this.wasLiked);
      QQToast.makeText(this.mode.videoPlayer.getContext(), QQToast.ICON_ERROR, "操作失败，请稍后重试", 0).show();
    }
    else if (totalLikeCount >= 0)
    {
      this.item.mTotalLikeCount = totalLikeCount;
    }
    // The rebind runs after both success and failure. The holder is looked up by the item's list
    // index and must still report that position; a holder at another position shows another page
    // and is left alone.
    int index = this.mode.videoAdapter.storyVideoItemList.indexOf(this.item);
    VideoPlayerPagerAdapter$VideoViewHolder holder = (VideoPlayerPagerAdapter$VideoViewHolder)this.mode.videoAdapter.holderMap.get(index);
    if ((holder != null) && (holder.position == index)) {
      PlayModeUtils.bindInteractInfo(this.mode.videoPlayer.activity, holder, this.item);
    }
  }
}
