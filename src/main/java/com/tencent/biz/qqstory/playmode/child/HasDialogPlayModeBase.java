/*
 * Base for play modes that open a comment dialog over the video pager and show comments as a
 * barrage. Binding a pager holder fetches or creates a CommentLoader for that video and attaches
 * it to the holder's barrage view. Loaded comments come back through onCommentsUpdated and are
 * appended only to the barrage of the page currently shown. Clicking a barrage comment opens
 * StoryPlayVideoDialog focused on that comment. The back key and release both close open dialogs,
 * and release also releases every cached loader.
 */
package com.tencent.biz.qqstory.playmode.child;

import com.tencent.qim.R;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.model.CommentLoader;
import com.tencent.biz.qqstory.model.CommentLoader$IOnCommentUpdate;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.playmode.PlayPanelController;
import com.tencent.biz.qqstory.playmode.VideoPlayModeBase;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.playvideo.MyVideoVisibilityDialog;
import com.tencent.biz.qqstory.playvideo.viewpager.StoryPlayVideoDialog;
import com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.troop.TroopStoryUtil;
import com.tencent.biz.qqstory.videoplayer.StoryVideoPlayer;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;
import com.tencent.mobileqq.apollo.barrage.BarrageView;
import com.tencent.mobileqq.apollo.barrage.BarrageView$IBarrageData;
import com.tencent.mobileqq.apollo.barrage.BarrageView$OnBarrageClickListener;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.OnDismissListener;
import unnamed.ModeChangeListener;

public abstract class HasDialogPlayModeBase extends VideoPlayModeBase implements CommentLoader$IOnCommentUpdate, BarrageView$OnBarrageClickListener {
  /**
   * Built during field initialisation, so it already exists when the constructor registers it.
   */
  protected HasDialogPlayModeBase$StoryVideoDeleteReceiver deleteReceiver = new HasDialogPlayModeBase$StoryVideoDeleteReceiver(this);

  // comment loaders keyed by video id
  public HashMap commentLoaders = new HashMap();
  // true while the adapter is being refreshed after a video was removed
  protected boolean refreshingList;

  protected MyVideoVisibilityDialog visibilityDialog;
  /**
   * Holds the dialog most recently prepared by showDialog; dismissDialogs closes it but does not
   * clear the reference.
   */
  protected StoryPlayVideoDialog playVideoDialog;

  public HasDialogPlayModeBase(int paramInt, StoryVideoPlayer paramStoryVideoPlayer, VideoPlayerPagerAdapter paramVideoPlayerPagerAdapter, Bundle paramBundle) {
    super(paramInt, paramStoryVideoPlayer, paramVideoPlayerPagerAdapter, paramBundle);
    addModeChangeListener(new ModeChangeListener(this));
    registerReceiver(this.deleteReceiver);
    // Nickname updates refresh the like views of the videos they concern.
    registerReceiver(new HasDialogPlayModeBase$NickNameUpdateReceiver(this));
  }

  @Override
  public int getModeType() {
    // This base always reports mode type 0.
    return 0;
  }

  @Override
  public VideoListFeedItem getFeedItem(int paramInt) {
    // No feed item is provided for any index here.
    return null;
  }

  @Override
  public void onBindPagerHolder(VideoPlayerPagerAdapter$VideoViewHolder paramVideoViewHolder, StoryVideoItem paramStoryVideoItem) {
    bindCommentLoader(paramVideoViewHolder, paramStoryVideoItem);
  }

  @Override
  public void onCommentsUpdated(CommentLoader paramCommentLoader, List paramList) {
    StoryVideoItem localStoryVideoItem;
    BarrageView localBarrageView;
    // Loader callbacks for a video other than the current page are not appended here.
    if (this.currentIndex >= 0 && this.currentIndex < this.videoAdapter.storyVideoItemList.size()) {
      localStoryVideoItem = (StoryVideoItem) this.videoAdapter.storyVideoItemList.get(this.currentIndex);
      // Matching by video id ensures comments reach only the barrage of the video they were loaded
      // for.
      if (localStoryVideoItem.mVid.equals(paramCommentLoader.vid)) {
        VideoPlayerPagerAdapter$VideoViewHolder localVideoViewHolder = (VideoPlayerPagerAdapter$VideoViewHolder) this.videoAdapter.holderMap.get(this.currentIndex);
        if (localVideoViewHolder != null) {
          localBarrageView = (BarrageView) localVideoViewHolder.viewMap.get(R.id.story_player_barrage);
          if (localBarrageView != null) {
            localBarrageView.appendData(paramList);
            if (QLog.isColorLevel()) {
              QLog.d("Q.qqstory.StoryBarrage", 2, "append data, size=" + paramList.size());
            }
          }
        }
      }
    }
  }

  @Override
  public boolean isRefreshingList() {
    return this.refreshingList;
  }

  public void bindCommentLoader(VideoPlayerPagerAdapter$VideoViewHolder paramVideoViewHolder, StoryVideoItem paramStoryVideoItem) {
    UserManager localUserManager = (UserManager) SuperManager.getInstance().getManager(2);
    QQUserUIItem localQQUserUIItem = localUserManager.getUserItem(paramStoryVideoItem.mOwnerUid);
    // When the owner is not in the user cache, the loader is created as non-VIP.
    boolean isVip = (localQQUserUIItem != null) && (localQQUserUIItem.isVip);
    CommentLoader localCommentLoader = (CommentLoader) this.commentLoaders.get(paramStoryVideoItem.mVid);
    // A loader is created and loaded once per video id. Binding the same video again reuses the
    // cached loader without another loadMore, and the VIP flag stays as it was at creation.
    if (localCommentLoader == null) {
      localCommentLoader = new CommentLoader(this.appInterface, paramStoryVideoItem.mVid, isVip, this);
      localCommentLoader.loadMore();
      this.commentLoaders.put(paramStoryVideoItem.mVid, localCommentLoader);
    }
    BarrageView localBarrageView = (BarrageView) paramVideoViewHolder.viewMap.get(R.id.story_player_barrage);
    if (localBarrageView != null) {
      // Set on every bind, so a reused holder's barrage points to the loader of the video now
      // bound to it.
      localBarrageView.setOnBarrageEnterListener(localCommentLoader);
    }
  }

  protected void dismissDialogs() {
    // Either dialog may be unset, hence the null checks.
    if (this.playVideoDialog != null) {
      this.playVideoDialog.dismiss();
    }
    if (this.visibilityDialog != null) {
      this.visibilityDialog.dismiss();
    }
  }

  @Override
  public void onBarrageClick(BarrageView$IBarrageData paramIBarrageData) {
    if (QLog.isColorLevel()) {
      QLog.d("Q.qqstory.StoryBarrage", 2, "onclick " + paramIBarrageData);
    }
    if ((paramIBarrageData instanceof CommentEntry)) {
      StoryVideoItem localStoryVideoItem = (StoryVideoItem) this.videoAdapter.storyVideoItemList.get(this.currentIndex);
      StoryPlayVideoDialog localStoryPlayVideoDialog = new StoryPlayVideoDialog(this.videoPlayer.activity, this, localStoryVideoItem);
      // The dialog shows only the comment and like tabs when the video is not the user's own or
      // when it is a troop story.
      boolean onlyCommentLikeTab = (!PlayModeUtils.isMyStory(localStoryVideoItem)) || (TroopStoryUtil.isTroopStory(localStoryVideoItem.mVid));
      localStoryPlayVideoDialog.setOnlyCommentLikeTab(onlyCommentLikeTab);
      localStoryPlayVideoDialog.selectTab("tab_comment");
      // showDialogAtComment first prepares the dialog through showDialog, then focuses the clicked
      // comment by its id.
      showDialogAtComment(localStoryPlayVideoDialog, ((CommentEntry) paramIBarrageData).commentId);
      StoryReportor.report("play_video", "clk_danmu", 0, 0, new String[] { "", "", "", "" });
    }
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
    // Back exits play mode, resumes playback at the current index and closes dialogs, returning
    // true so the key is consumed; any other key returns false.
    if (paramInt == KeyEvent.KEYCODE_BACK) {
      exitPlayMode();
      this.videoPlayer.playAt(this.currentIndex);
      dismissDialogs();
      return true;
    }
    return false;
  }

  @Override
  public void onPagerHolderRecycled(VideoPlayerPagerAdapter$VideoViewHolder paramVideoViewHolder) {
    super.onPagerHolderRecycled(paramVideoViewHolder);
    // Stops the barrage of a recycled holder so it no longer runs on a page that is out of view.
    BarrageView localBarrageView = (BarrageView) paramVideoViewHolder.viewMap.get(R.id.story_player_barrage);
    if (localBarrageView != null) {
      localBarrageView.stop();
      if (QLog.isColorLevel()) {
        QLog.i("Q.qqstory.StoryBarrage", 2, "stop - recycle");
      }
    }
  }

  protected void refreshList(String paramString) {
    // removeVideo's result is used as "list now empty"; when it is true, play mode is exited after
    // the adapter refresh.
    boolean listEmpty = this.videoAdapter.removeVideo(paramString);
    // refreshingList is true only for the duration of notifyDataSetChanged, so isRefreshingList
    // reports true to callbacks made during that refresh.
    this.refreshingList = true;
    this.videoAdapter.notifyDataSetChanged();
    this.refreshingList = false;
    if (listEmpty) {
      exitPlayMode();
      return;
    }
    if (this.videoAdapter.storyVideoItemList.size() > 0) {
      // Steps the pager back one page; from item 3 it moves to item 2, and from item 0 it asks for
      // -1, which ViewPager clamps to 0.
      this.videoPlayer.pager.setCurrentItem(this.videoPlayer.pager.getCurrentItem() - 1);
    }
  }

  @Override
  public void release() {
    dismissDialogs();
    // Each cached loader is released before the map is cleared, then the superclass releases its
    // own state.
    Iterator localIterator = this.commentLoaders.entrySet().iterator();
    while (localIterator.hasNext()) {
      ((CommentLoader) ((Map.Entry) localIterator.next()).getValue()).release();
    }
    this.commentLoaders.clear();
    super.release();
  }

  protected void showDialog(StoryPlayVideoDialog paramStoryPlayVideoDialog) {
    // When currentIndex is not below the list size, nothing is set up and playVideoDialog keeps
    // its old value. This method configures and stores the dialog but does not itself call show on
    // it.
    if (this.currentIndex < this.videoAdapter.storyVideoItemList.size()) {
      // Any earlier dialog is closed first, so only the new one is tracked, and playback is paused
      // while it is open.
      dismissDialogs();
      pause(1);
      paramStoryPlayVideoDialog.setCanceledOnTouchOutside(true);
      paramStoryPlayVideoDialog.setCancelable(true);
      paramStoryPlayVideoDialog.setOnDismissListener(new OnDismissListener(this));
      this.playVideoDialog = paramStoryPlayVideoDialog;
      UserManager localUserManager = (UserManager) SuperManager.getInstance().getManager(2);
      StoryVideoItem localStoryVideoItem = (StoryVideoItem) this.videoAdapter.storyVideoItemList.get(this.currentIndex);
      QQUserUIItem localQQUserUIItem = localUserManager.getUserItem(localStoryVideoItem.mOwnerUid);
      boolean isVip = false;
      if (localQQUserUIItem != null) {
        isVip = localQQUserUIItem.isVip;
      }
      // VIP mode is turned on only for a non-troop story whose owner is cached as VIP.
      if ((!TroopStoryUtil.isTroopStory(localStoryVideoItem.mVid)) && (isVip)) {
        paramStoryPlayVideoDialog.setVIPMode(true);
      }
    }
  }

  public void showDialogAtComment(StoryPlayVideoDialog paramStoryPlayVideoDialog, int paramInt) {
    showDialog(paramStoryPlayVideoDialog);
    // Runs after showDialog, so the dialog is already configured when the comment is focused.
    paramStoryPlayVideoDialog.showFocusedComment(paramInt);
  }

  @Override
  public void initPanel(LayoutInflater paramLayoutInflater, VideoPlayerPagerAdapter paramVideoPlayerPagerAdapter, VideoPlayerPagerAdapter$VideoViewHolder paramVideoViewHolder) {
    PlayPanelController.inflatePanel(paramLayoutInflater, paramVideoViewHolder, this);
  }
}
