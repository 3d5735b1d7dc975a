/*
 * Runs a player's pages for a user's videos on top of FriendsPlayMode. The constructor reads the
 * start vid and the feed source from the bundle and looks up the user. onCreate goes to onSetup,
 * which either shows the getInitialVideos list at once or lets the parent load; loaded results
 * arrive in onPlayerVideoListEvent and pass through updateVideoData. Binding a page asks for an
 * unknown owner's info, and onGetUserInfo rebinds every live page when it arrives. Subclasses
 * change getInitialVideos, bindVideoHolder, onBottomUserClick and checkVideoValidate.
 */
package com.qq.story.playmode;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.qq.story.IStoryVideoPlayer;
import com.qq.story.NewStoryVideoPlayer;
import com.qq.story.QIMStoryPlayVideoActivity;
import com.qq.story.QIMVideoPlayerPagerAdapter;
import com.qq.story.QIMVideoPlayerPagerAdapter$VideoViewHolder;
import com.tencent.biz.qqstory.model.DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent;
import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.qq.story.playmode.util.QIMPlayModeUtils;
import com.qq.story.view.VideoPlayerOutViewController;
import com.tencent.biz.qqstory.network.handler.GetUserInfoHandler$OnGetUserInfoCallback;
import com.tencent.biz.qqstory.network.handler.GetUserInfoHandler$UpdateUserInfoEvent;
import com.tencent.biz.qqstory.playmode.child.FriendsPlayMode;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.utils.GetUserInfoBatchHandler;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;
import com.tencent.qim.R;
import com.tribe.async.dispatch.QQUIEventReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the app's play modes: the videos of one user (extra_uid), starting at extra_vid. A
 * mode may hand in videos it already has (getInitialVideos); otherwise the user's list is loaded.
 * Each page is checked (checkVideoValidate) when it is selected.
 */
public class QIMNewFriendsPlayMode
  extends FriendsPlayMode
  implements GetUserInfoHandler$OnGetUserInfoCallback
{
  public static final String EXTRA_VID = "extra_vid";
  public IStoryVideoPlayer storyPlayer;
  public QIMVideoPlayerPagerAdapter pagerAdapter;
  public QQUserUIItem userItem;
  public String firstVid;
  public Context hostContext;
  /** Where the feed played comes from (extra_feed_source). */
  public int feedSource;

  public QIMNewFriendsPlayMode(int type, IStoryVideoPlayer player, QIMVideoPlayerPagerAdapter adapter, Bundle bundle)
  {
    // The player is cast to NewStoryVideoPlayer here, so any other IStoryVideoPlayer makes
    // construction throw ClassCastException.
    super(type, (NewStoryVideoPlayer)player, adapter, bundle);
    this.storyPlayer = player;
    this.pagerAdapter = adapter;
    this.hostContext = ((NewStoryVideoPlayer)player).activity;
    this.firstVid = bundle.getString(EXTRA_VID);
    // getInt gives 0 when the bundle has no extra_feed_source.
    this.feedSource = bundle.getInt("extra_feed_source");
    // With no current uid, userItem stays null until updateUser sets it.
    if (!TextUtils.isEmpty(this.currentUid)) {
      this.userItem = ((UserManager)SuperManager.getInstance().getManager(2)).getUserItem(this.currentUid);
    }
  }

  public void registerReceiver(String key, QQUIEventReceiver receiver)
  {
    registerReceiver(receiver);
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    // The parent's onCreate is never called directly; onSetup decides whether the parent's load
    // runs.
    onSetup(bundle);
  }

  /** Shows the videos a mode already has, else loads the user's list. */
  public void onSetup(Bundle bundle)
  {
    List videos = getInitialVideos(bundle);
    if (videos != null)
    {
      // Handed-in videos count as a first list, so the start vid is sought in them. An empty list
      // still returns here, so nothing loads and no error tip is shown.
      updateVideoData(videos, true, true);
      return;
    }
    // Without a uid, neither videos nor a load are started.
    if (!TextUtils.isEmpty(this.currentUid)) {
      super.onCreate(bundle);
    }
  }

  /** The videos named by extra_vid_list (a picked-video collection), else none. */
  protected List getInitialVideos(Bundle bundle)
  {
    // Vids that StoryManager does not hold are skipped, so the result may be shorter or empty, but
    // it is never null once the extra is present.
    List vids = bundle.getStringArrayList(QIMStoryPlayVideoActivity.EXTRA_VID_LIST);
    if (vids == null) {
      return null;
    }
    StoryManager storyManager = (StoryManager)SuperManager.getInstance().getManager(5);
    List videos = new ArrayList();
    for (Object vid : vids)
    {
      StoryVideoItem item = storyManager.getStoryVideoItem((String)vid);
      if (item != null) {
        videos.add(item);
      }
    }
    return videos;
  }

  public void updateUser(QQUserUIItem user)
  {
    // Keeps currentUid in step with the user item.
    this.userItem = user;
    this.currentUid = user.uid;
  }

  /** Shows videos; a first list starts at firstVid when it holds it. */
  public void updateVideoData(List videos, boolean result, boolean isFirst)
  {
    if (videos == null) {
      return;
    }
    // The loading view is hidden for every list, first or not.
    this.storyPlayer.getLoadingView().setVisibility(View.GONE);
    this.videoAdapter.setVideoList(videos);
    // Only a first list jumps to firstVid; later lists keep the page the viewer is on. With vids
    // [a, b, c] and firstVid b, currentIndex becomes 1 and the pager moves there without
    // animation. A firstVid not in the list leaves the index unchanged.
    if ((isFirst) && (this.firstVid != null)) {
      for (int i = 0; i < videos.size(); i++) {
        if (this.firstVid.equals(((StoryVideoItem)videos.get(i)).mVid))
        {
          this.currentIndex = i;
          this.videoPlayer.pager.setCurrentItem(i, false);
          break;
        }
      }
    }
    // The player is told last, after the index and pager position are set.
    this.videoPlayer.onVideoListChanged();
  }

  @Override
  public void onPlayerVideoListEvent(DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent event)
  {
    // A failed load shows the error tip only when nothing is on screen; pages already shown stay.
    if (event.isError)
    {
      this.storyPlayer.getLoadingView().setVisibility(View.GONE);
      if (this.videoAdapter.getCount() == 0) {
        showErrorTips();
      }
      return;
    }
    // An empty successful result shows the tip even when pages are already shown.
    if (event.videoItems.isEmpty())
    {
      this.storyPlayer.getLoadingView().setVisibility(View.GONE);
      showErrorTips();
      return;
    }
    // A list counts as first only while the adapter is empty, so the jump to firstVid happens on
    // the first non-empty result.
    updateVideoData(event.videoItems, true, this.videoAdapter.getCount() == 0);
  }

  /** The tip over an empty player. */
  public void showErrorTips()
  {
    // Type 0 is the empty tip; statusCode 1 records that a tip covers the pages.
    this.storyPlayer.getPlayerStatus().tipsView.setTipsType(0);
    this.storyPlayer.getPlayerStatus().statusCode = 1;
    this.storyPlayer.getPlayerStatus().tipsView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onPageSelected(int position)
  {
    super.onPageSelected(position);
    // Each selected page is checked after the parent's handling, so an override of
    // checkVideoValidate sees the page the viewer reached.
    checkVideoValidate(position);
  }

  /** In the story tab there is no player to close: its pages have no close button. */
  @Override
  public void initPanel(LayoutInflater inflater, VideoPlayerPagerAdapter adapter, VideoPlayerPagerAdapter$VideoViewHolder holder)
  {
    super.initPanel(inflater, adapter, holder);
    View close = holder.panelLayout.findViewById(R.id.story_player_close);
    if ((close != null) && (((NewStoryVideoPlayer)this.storyPlayer).isEmbedded)) {
      close.setVisibility(View.GONE);
    }
    if ((holder instanceof QIMVideoPlayerPagerAdapter$VideoViewHolder))
    {
      View like = holder.panelLayout.findViewById(R.id.story_player_like);
      View avatar = holder.panelLayout.findViewById(R.id.story_player_avatar);
      ((QIMVideoPlayerPagerAdapter$VideoViewHolder)holder).bottomBar = like == null ? null : (View)like.getParent();
      ((QIMVideoPlayerPagerAdapter$VideoViewHolder)holder).bottomUserView = avatar == null ? null : (View)avatar.getParent();
    }
  }

  @Override
  public void onBindPagerHolder(VideoPlayerPagerAdapter$VideoViewHolder holder, StoryVideoItem item)
  {
    // an owner not known yet is asked for; onGetUserInfo shows him once he comes
    if ((!TextUtils.isEmpty(item.mOwnerUid)) && (QIMPlayModeUtils.getQimUser(item.mOwnerUid) == null)) {
      GetUserInfoBatchHandler.getInstance().requestUserInfoByUid(item.mOwnerUid, this);
    }
    super.onBindPagerHolder(holder, item);
    if ((holder instanceof QIMVideoPlayerPagerAdapter$VideoViewHolder)) {
      bindVideoHolder((QIMVideoPlayerPagerAdapter$VideoViewHolder)holder, item);
    }
  }

  /** The owners' info came: the pages and the overlay's top bar show the owners. */
  public void onGetUserInfo(GetUserInfoHandler$UpdateUserInfoEvent event)
  {
    // A failed lookup changes nothing on screen.
    if (event.errorInfo.isFail()) {
      return;
    }
    // Every cached holder is rebound, not only the one that asked; holders whose position is
    // negative or past the end of the list are skipped.
    for (int i = 0; i < this.videoAdapter.holderMap.size(); i++)
    {
      VideoPlayerPagerAdapter$VideoViewHolder holder = (VideoPlayerPagerAdapter$VideoViewHolder)this.videoAdapter.holderMap.valueAt(i);
      if ((holder.position >= 0) && (holder.position < this.videoAdapter.storyVideoItemList.size())) {
        PlayModeUtils.bindVideoInfo(this.videoPlayer.activity, holder, (StoryVideoItem)this.videoAdapter.storyVideoItemList.get(holder.position));
      }
    }
    VideoPlayerOutViewController overlay = ((NewStoryVideoPlayer)this.storyPlayer).outViewController;
    // The overlay's top bar is refilled only while it has a current video.
    if ((overlay != null) && (overlay.mCurrentVideo != null)) {
      overlay.mTopLayout.fillFeedFriendsData(overlay.mCurrentVideo, null);
    }
  }

  /** A mode's own binding of a page. */
  public void bindVideoHolder(QIMVideoPlayerPagerAdapter$VideoViewHolder holder, StoryVideoItem item) {}

  /** A tap on the owner of a page opens the profile when onBottomUserClick allows it. */
  @Override
  protected void openProfile(StoryVideoItem item)
  {
    // The feed item passed is that of the current page, found by currentIndex.
    if (onBottomUserClick(item, getFeedItem(this.currentIndex))) {
      super.openProfile(item);
    }
  }

  protected boolean onBottomUserClick(StoryVideoItem videoItem, com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem feedItem)
  {
    // This mode always allows the profile to open.
    return true;
  }

  /** Whether the video at index may be played. */
  public boolean checkVideoValidate(int index)
  {
    // Checks only that index lies within the pager adapter's list: with 3 videos, 0 to 2 pass,
    // while -1 and 3 fail.
    return (index >= 0) && (index < this.pagerAdapter.videoList.size());
  }
}
