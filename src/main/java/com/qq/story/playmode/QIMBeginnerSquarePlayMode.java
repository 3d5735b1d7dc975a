/*
 * Plays a feed's videos page by page on top of the new-friends play mode. The constructor reads
 * the feed id from the bundle and registers a receiver. onSetup builds the page loader from the
 * feed's stored video sequence and asks for the first page. Later pages are requested from
 * checkVideoValidate through tryLoadNextPage as the viewer nears the end of the list, and
 * isGettingData holds back a second request while one is pending. updateVideoData reports when
 * only placeholder items remain, and onVideoListEvent shows or hides the error tips when a list
 * event arrives.
 */
package com.qq.story.playmode;

import android.os.Bundle;
import android.view.View;

import com.qq.story.IStoryVideoPlayer;
import com.qq.story.QIMVideoPlayerPagerAdapter;
import com.qq.story.QIMVideoPlayerPagerAdapter$VideoViewHolder;
import com.qq.story.playmode.util.QIMPlayModeUtils;
import com.qq.story.view.VideoPlayerOutViewController;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.storyHome.detail.model.DOVVideoListPageLoader;
import com.tencent.biz.qqstory.storyHome.detail.model.VideoListPageLoader$GetVideoListEvent;
import com.tencent.biz.qqstory.storyHome.model.FeedVideoInfo;
import com.tencent.biz.qqstory.storyHome.model.FeedVideoManager;
import com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.qphone.base.util.QLog;

import java.util.Iterator;
import java.util.List;

import unnamed.BeginnerTipsClickListener;
import unnamed.DataLoadedRunnable;
import unnamed.VideoListReceiver;

public class QIMBeginnerSquarePlayMode extends QIMNewFriendsPlayMode
{
  /**
   * Set true when tryLoadNextPage starts a fetch; while it is true, later triggers are only logged
   * and start no fetch.
   */
  public boolean isGettingData;
  /**
   * Created in onSetup, so it is null until setup has run.
   */
  private DOVVideoListPageLoader videoListLoader;
  private final String feedId;
  protected VideoListReceiver videoListReceiver = new VideoListReceiver(this, this);
  FeedVideoManager feedVideoManager = (FeedVideoManager)SuperManager.getInstance().getManager(12);
  
  /**
   * Static accessor that lets other classes reach the private page loader of a given mode.
   */
  public static DOVVideoListPageLoader getVideoListLoader(QIMBeginnerSquarePlayMode mode)
  {
    return mode.videoListLoader;
  }
  
  public QIMBeginnerSquarePlayMode(int type, IStoryVideoPlayer player, QIMVideoPlayerPagerAdapter adapter, Bundle bundle)
  {
    super(type, player, adapter, bundle);
    // The feed id comes from the bundle key extra_feedid; if the key is absent, getString returns
    // null.
    this.feedId = bundle.getString("extra_feedid");
    // Registered at construction, so list events can reach this mode once onSetup requests the
    // first page.
    registerReceiver(videoListReceiver);
  }
  
  @Override
  public void onSetup(Bundle bundle)
  {
    super.onSetup(bundle);
    FeedVideoInfo feedVideoInfo = this.feedVideoManager.getFeedVideoInfo(this.feedId, feedSource);
    // Without stored feed info there is no video sequence, so -1 is passed to the loader in its
    // place.
    if (feedVideoInfo == null)
    {
      if (QLog.isColorLevel()) {
        QLog.e("QIMBeginnerSquarePlayMode", 2, "feedVideoInfo is null. no videoseq.");
      }
      this.videoListLoader = new DOVVideoListPageLoader(1, this.feedId, feedSource, -1L);
    }
    else
    {
      this.videoListLoader = new DOVVideoListPageLoader(1, this.feedId, feedSource, feedVideoInfo.mVideoSeq);
    }
    // The first page is requested at once; later pages come from tryLoadNextPage.
    this.videoListLoader.fetchNextPage();
    VideoPlayerOutViewController controller = storyPlayer.getOutViewController();
    if (controller != null)
    {
      // These actions are hidden in this mode whenever the out-view controller exists.
      controller.operationBar.commentButton.setVisibility(View.GONE);
      controller.operationBar.likeButton.setVisibility(View.GONE);
      controller.operationBar.shareButton.setVisibility(View.GONE);
      controller.moreButton.setVisibility(View.GONE);
    }
  }
  
  @Override
  public void bindVideoHolder(QIMVideoPlayerPagerAdapter$VideoViewHolder holder, StoryVideoItem item)
  {
    super.bindVideoHolder(holder, item);
    // The bottom user area is disabled for every bound item, so it takes no taps in this mode.
    holder.bottomUserView.setEnabled(false);
  }
  
  @Override
  public void updateVideoData(List videos, boolean result, boolean isFirst)
  {
    super.updateVideoData(videos, result, isFirst);
    // The check is skipped for the first batch; on later batches, a list that holds only
    // placeholder items is reported to the player.
    if ((!isFirst) && (hasNoRealVideo())) {
      storyPlayer.notifyNoRealVideo();
    }
    // DataLoadedRunnable is posted to the UI handler after every update, including the first
    // batch.
    uiHandler.post(new DataLoadedRunnable(this));
  }
  
  public boolean hasNoRealVideo()
  {
    // Returns true for an empty list or when every vid contains fake and none is uploading. The
    // first real or uploading item ends the scan with false. Example: [fake1 not uploading, v2]
    // gives false at v2.
    Iterator iterator = pagerAdapter.videoList.iterator();
    while (iterator.hasNext())
    {
      StoryVideoItem item = (StoryVideoItem)iterator.next();
      // fake placeholder items that are not uploading do not count as real videos
      if ((!item.mVid.contains("fake")) || (item.isUploading())) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public boolean checkVideoValidate(int index)
  {
    // The base result is returned unchanged; the validity check also serves as the trigger that
    // may load more.
    boolean valid = super.checkVideoValidate(index);
    tryLoadNextPage(index);
    return valid;
  }
  
  public void tryLoadNextPage(int index)
  {
    // Passing this guard means at least one item is real, so the list is not empty and get(size -
    // 1) below is in range.
    if (!hasNoRealVideo())
    {
      int size = pagerAdapter.videoList.size();
      // Only a check for the page now shown can trigger loading; checks of other indexes do
      // nothing here.
      if (index == currentIndex)
      {
        // Loads more when fewer than six items remain from the current position and the last item
        // allows more. Example: size 10 and currentIndex 5 give 10 - 5 = 5 < 6, so a fetch starts
        // unless one is pending.
        if ((pagerAdapter.videoList.size() - currentIndex < 6) && (QIMPlayModeUtils.canLoadMore((StoryVideoItem)pagerAdapter.videoList.get(pagerAdapter.videoList.size() - 1))))
        {
          SLog.d("QIMBeginnerSquarePlayMode", "trigger getNextInfoList, currentIndex=%d, listSize=%d, mIsGettingData=%s", new Object[] { Integer.valueOf(currentIndex), Integer.valueOf(pagerAdapter.videoList.size()), Boolean.valueOf(isGettingData) });
          if (!isGettingData)
          {
            this.videoListLoader.fetchNextPage();
            this.isGettingData = true;
          }
        }
        else if ((QIMPlayModeUtils.canLoadMore((StoryVideoItem)pagerAdapter.videoList.get(size - 1))) && (currentIndex > size - 3))
        {
          SLog.d("QIMBeginnerSquarePlayMode", "trigger getNextInfoList, currentIndex=%d, listSize=%d, mIsGettingData=%s", new Object[] { Integer.valueOf(currentIndex), Integer.valueOf(size), Boolean.valueOf(isGettingData) });
          if (!isGettingData)
          {
            this.videoListLoader.fetchNextPage();
            this.isGettingData = true;
          }
        }
      }
    }
  }
  
  @Override
  protected boolean onBottomUserClick(StoryVideoItem videoItem, VideoListFeedItem feedItem)
  {
    // The owner is taken from the play-mode utils first, then from the feed's owner, then from the
    // video's author info; if all are missing the click is not handled.
    UserManager userManager = (UserManager)SuperManager.getInstance().getManager(2);
    QQUserUIItem ownerItem = QIMPlayModeUtils.getUserItem(videoItem.mOwnerUid);
    if (ownerItem == null)
    {
      if ((feedItem != null) && ((feedItem.getOwner() instanceof QQUserUIItem)))
      {
        ownerItem = (QQUserUIItem)feedItem.getOwner();
        if (QLog.isColorLevel()) {
          QLog.d("QIMBeginnerSquarePlayMode", 2, "onClick get useItem from feed = " + feedItem);
        }
      }
      else
      {
        if (videoItem.mAutherInfo == null) {
          return false;
        }
        ownerItem = videoItem.mAutherInfo;
      }
    }
    boolean isMine = QIMPlayModeUtils.isMyVideo(videoItem);
    boolean isFriend = userManager.isFriend(videoItem.mOwnerUid);
    if (QLog.isColorLevel()) {
      QLog.d("QIMBeginnerSquarePlayMode", 2, "onClick bottom user= " + ownerItem.nickName + "|isFri=" + isFriend + "|isMine=" + isMine + "|Subscribe" + ownerItem.isSubscribe);
    }
    // The resolved owner is used only in the log line; the result is true only for the viewer's
    // own video or a friend's video.
    return (isMine) || (isFriend);
  }
  
  public void onVideoListEvent(VideoListPageLoader$GetVideoListEvent event)
  {
    // The loading view is hidden whatever the event holds.
    storyPlayer.getLoadingView().setVisibility(View.GONE);
    // A null or empty adapter list means nothing can play, so the tips view shows type 1 with the
    // event's error code and gets a BeginnerTipsClickListener for taps.
    if ((pagerAdapter.videoList == null) || (pagerAdapter.videoList.size() == 0))
    {
      StoryReportor.reportEvent("play_video", "play_done", 0, 0, "1", String.valueOf(111));
      storyPlayer.getPlayerStatus().tipsView.setTipsType(1);
      storyPlayer.getPlayerStatus().statusCode = 1;
      storyPlayer.getPlayerStatus().errorCode = event.errorMessage.errorCode;
      storyPlayer.getPlayerStatus().tipsView.setVisibility(View.VISIBLE);
      storyPlayer.getPlayerStatus().tipsView.setOnTipsClickListener(new BeginnerTipsClickListener(this));
    }
    else
    {
      storyPlayer.getPlayerStatus().tipsView.setVisibility(View.GONE);
    }
    // This failure report is sent on every call, even when the list already had videos.
    StoryReportor.reportFailure("play_video", "play_fail", 4005, event.errorMessage.errorCode, new String[0]);
  }
}
