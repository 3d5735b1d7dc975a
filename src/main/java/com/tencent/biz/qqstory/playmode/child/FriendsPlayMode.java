/*
 * Friends play mode for the story video pager: it binds owner and video info to each page and
 * handles taps on the overlay controls. The constructor registers a QQStory observer and onCreate
 * starts a FriendVideoPlayingListSync for currentUid. userInfoMap, keyed by uid, is read when
 * filling names, following and opening profiles. Taps go through onViewClick; the "more"
 * ActionSheet hands its choice to handleMoreAction, and double tap reuses the like click. release
 * undoes the observer, the lazily registered report receiver and any open sheet before the base
 * release.
 */
package com.tencent.biz.qqstory.playmode.child;

import com.tencent.qim.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.common.util.HttpUtil;
import com.tencent.biz.qqstory.base.QQStoryHandler;
import com.tencent.biz.qqstory.base.QQStoryObserver;
import com.tencent.biz.qqstory.boundaries.StoryApi;
import com.tencent.biz.qqstory.model.DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent;
import com.tencent.biz.qqstory.model.LikeManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.pgc.ShareUtil;
import com.tencent.biz.qqstory.pgc.model.UserInfo;
import com.tencent.biz.qqstory.pgc.view.ContentEndView;
import com.tencent.biz.qqstory.playmode.PlayPanelController;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.playvideo.model.FriendVideoPlayingListSync;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.troop.TroopStoryUtil;
import com.tencent.biz.qqstory.videoplayer.StoryVideoPlayer;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.ActionSheet;
import com.tribe.async.dispatch.Dispatchers;

import cooperation.qzone.QZoneHelper;
import cooperation.qzone.QZoneHelper$UserInfo;

import java.io.File;
import java.util.HashMap;

import unnamed.FriendsPlayModeObserver;
import unnamed.LikeResultCallback;
import unnamed.ActionSheetDismissListener;
import unnamed.ActionSheetItemListener;
import unnamed.ShareResultCallback;
import unnamed.ReportResultCallback;
import unnamed.DoubleTapLikeRunnable;

public class FriendsPlayMode
  extends HasDialogPlayModeBase
{
  /**
   * Only the latest sheet is kept: onViewClick dismisses a showing one before creating another,
   * and release dismisses it.
   */
  public ActionSheet actionSheet;
  public ContentEndView contentEndView;
  /**
   * Set once in the constructor to the time this play mode was created.
   */
  protected long enterTime;
  protected FriendsManager friendsManager;
  private QQStoryObserver observer = new FriendsPlayModeObserver(this);
  /**
   * Created and registered on the first report action only, so repeated reports reuse one
   * subscriber; release unregisters it and sets it back to null.
   */
  FriendsPlayMode$ReportVideoReceiver reportReceiver = null;
  protected QQStoryHandler storyHandler;
  /**
   * Maps a uid string (uid or mOwnerUid) to its UserInfo; a missing entry makes follow fall back
   * to the plain user item and changes the profile-click report value.
   */
  public HashMap userInfoMap = new HashMap();
  
  public FriendsPlayMode(int paramInt, StoryVideoPlayer paramStoryVideoPlayer, VideoPlayerPagerAdapter paramVideoPlayerPagerAdapter, Bundle paramBundle)
  {
    super(paramInt, paramStoryVideoPlayer, paramVideoPlayerPagerAdapter, paramBundle);
    // The mode starts in play state 0; the "more" button later switches it to 1.
    setPlayState(0);
    this.enterTime = System.currentTimeMillis();
    this.friendsManager = ((FriendsManager)this.appInterface.getManager(50));
    this.storyHandler = ((QQStoryHandler)PlayModeUtils.getAppInterface().getBusinessHandler(98));
    PlayModeUtils.getAppInterface().addObserver(this.observer);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    this.videoListSync = new FriendVideoPlayingListSync(this.syncContext, this.currentUid);
    this.videoListSync.start();
    QQUserUIItem localQQUserUIItem = ((UserManager)SuperManager.getInstance().getManager(2)).getUserItem(this.currentUid);
    // getUserItem can return null for a user not yet known, so extra user info is requested only
    // for a loaded user marked as VIP.
    if ((localQQUserUIItem != null) && (localQQUserUIItem.isVip)) {
      this.storyHandler.requestUserInfo(1, localQQUserUIItem.uid);
    }
  }
  
  /**
   * Does nothing when the holder or user is null. Otherwise it sets the nick, avatar, name badge
   * and follow button in that order; the badge and follow steps depend on userInfoMap and the
   * current video.
   */
  public void fillFriendsData(VideoPlayerPagerAdapter$VideoViewHolder paramVideoViewHolder, QQUserUIItem paramQQUserUIItem)
  {
    if (QLog.isColorLevel()) {
      QLog.i("VipCardPlayMode", 2, "refreshView:" + paramQQUserUIItem);
    }
    if ((paramVideoViewHolder == null) || (paramQQUserUIItem == null)) {
      return;
    }
    TextView localTextView = (TextView)paramVideoViewHolder.viewMap.get(R.id.story_player_nick);
    // A non-empty remark is shown in preference to the nickname.
    if (!TextUtils.isEmpty(paramQQUserUIItem.remark)) {
      localTextView.setText(paramQQUserUIItem.remark);
    } else {
      localTextView.setText(paramQQUserUIItem.nickName);
    }
    // The avatar is sized at 35 dp converted to pixels for the player activity's display.
    PlayModeUtils.loadAvatar((ImageView)paramVideoViewHolder.viewMap.get(R.id.story_player_avatar), paramQQUserUIItem.headUrl, true, DisplayUtil.dpToPx(this.videoPlayer.activity, 35.0F));
    String str = paramQQUserUIItem.getUserIconUrl();
    UserInfo localUserInfo = (UserInfo)this.userInfoMap.get(paramQQUserUIItem.uid);
    // A valid authTypeIcon URL from userInfoMap wins over the user's own icon URL; the two paths
    // pass 4 and 2 as the last argument, and with neither no badge is set.
    if ((localUserInfo != null) && (HttpUtil.isValidUrl(localUserInfo.authTypeIcon)))
    {
      PlayModeUtils.setNameIcon(this.videoPlayer.getContext().getResources(), localTextView, localUserInfo.authTypeIcon, 13, 4);
    }
    else if (!TextUtils.isEmpty(str))
    {
      if (QLog.isColorLevel()) {
        QLog.w("StoryDebug", 2, "fillFriendsData, UserIconUrl = " + str);
      }
      PlayModeUtils.setNameIcon(this.videoPlayer.getContext().getResources(), localTextView, str, 13, 2);
    }
    StoryVideoItem localStoryVideoItem = null;
    // The current video is looked up only when currentIndex is inside the list, so an empty or
    // short list leaves it null and skips the hide check.
    if ((this.currentIndex > -1) && (this.videoAdapter.storyVideoItemList != null) && (this.videoAdapter.storyVideoItemList.size() > this.currentIndex)) {
      localStoryVideoItem = (StoryVideoItem)this.videoAdapter.storyVideoItemList.get(this.currentIndex);
    }
    // When the current video says to hide follow, the button is hidden regardless of the subscribe
    // flag.
    if ((localStoryVideoItem != null) && (PlayModeUtils.shouldHideFollow(localStoryVideoItem)))
    {
      ((View)paramVideoViewHolder.viewMap.get(R.id.story_player_follow)).setVisibility(View.GONE);
      return;
    }
    int i;
    // 8 is View.GONE and 0 is View.VISIBLE: a user with isSubscribe 1 gets no follow button, any
    // other value shows it.
    if (paramQQUserUIItem.isSubscribe == 1) {
      i = 8;
    } else {
      i = 0;
    }
    ((View)paramVideoViewHolder.viewMap.get(R.id.story_player_follow)).setVisibility(i);
  }
  
  @Override
  public void release()
  {
    // The observer goes first so no late callback reaches a released mode; the receiver is nulled
    // so a later report would register a fresh one.
    PlayModeUtils.getAppInterface().removeObserver(this.observer);
    if (this.reportReceiver != null)
    {
      Dispatchers.get().unRegisterSubscriber(this.reportReceiver);
      this.reportReceiver = null;
    }
    if ((this.actionSheet != null) && (this.actionSheet.isShowing())) {
      this.actionSheet.dismiss();
    }
    super.release();
  }
  
  @Override
  public void onPlayerVideoListEvent(DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent paramPlayerVideoListEvent)
  {
    handleVideoListEvent(this, paramPlayerVideoListEvent);
    // After the base handling, only a successful event with currentIndex inside the list rebinds
    // the visible page.
    if ((!paramPlayerVideoListEvent.isError) && (this.currentIndex >= 0) && (this.currentIndex < this.videoAdapter.storyVideoItemList.size()))
    {
      StoryVideoItem localStoryVideoItem = (StoryVideoItem)this.videoAdapter.storyVideoItemList.get(this.currentIndex);
      VideoPlayerPagerAdapter$VideoViewHolder localVideoViewHolder = (VideoPlayerPagerAdapter$VideoViewHolder)this.videoAdapter.holderMap.get(this.currentIndex);
      // A holder found at currentIndex is rebound only if its own position is still currentIndex,
      // so a holder bound to another page is left alone.
      if ((localVideoViewHolder != null) && (localVideoViewHolder.position == this.currentIndex))
      {
        PlayModeUtils.bindVideoInfo(this.videoPlayer.activity, localVideoViewHolder, localStoryVideoItem);
        PlayModeUtils.bindInteractInfo(this.videoPlayer.activity, localVideoViewHolder, localStoryVideoItem);
      }
    }
  }
  
  @Override
  public void onBindPagerHolder(VideoPlayerPagerAdapter$VideoViewHolder paramVideoViewHolder, StoryVideoItem paramStoryVideoItem)
  {
    super.onBindPagerHolder(paramVideoViewHolder, paramStoryVideoItem);
    // The like animation view is hidden on every bind, so an animation left on a reused holder
    // does not carry over.
    paramVideoViewHolder.likeAnimView.setVisibility(View.GONE);
    // Troop videos bind with their group id and return early, skipping the normal video info
    // binding.
    if (TroopStoryUtil.isTroopVideo(paramStoryVideoItem.mVid))
    {
      PlayModeUtils.bindTroopVideoInfo(this.videoPlayer.activity, paramVideoViewHolder, paramStoryVideoItem, paramStoryVideoItem.mGroupId);
      PlayModeUtils.bindInteractInfo(this.videoPlayer.activity, paramVideoViewHolder, paramStoryVideoItem);
      return;
    }
    PlayModeUtils.bindVideoInfo(this.videoPlayer.activity, paramVideoViewHolder, paramStoryVideoItem);
    PlayModeUtils.bindInteractInfo(this.videoPlayer.activity, paramVideoViewHolder, paramStoryVideoItem);
  }
  
  @Override
  public void onViewClick(View paramView)
  {
    super.onViewClick(paramView);
    // Clicks are resolved against the holder at currentIndex; with no holder there the click is
    // ignored, and the video comes from that holder's own position.
    VideoPlayerPagerAdapter$VideoViewHolder localVideoViewHolder = (VideoPlayerPagerAdapter$VideoViewHolder)this.videoAdapter.holderMap.get(this.currentIndex);
    if (localVideoViewHolder == null) {
      return;
    }
    StoryVideoItem localStoryVideoItem = (StoryVideoItem)this.videoAdapter.storyVideoItemList.get(localVideoViewHolder.position);
    String vid = localStoryVideoItem.mVid;
    UserInfo localUserInfo = (UserInfo)this.userInfoMap.get(localStoryVideoItem.mOwnerUid);
    QQUserUIItem localQQUserUIItem = ((UserManager)SuperManager.getInstance().getManager(2)).getUserItem(localStoryVideoItem.mOwnerUid);
    switch (paramView.getId())
    {
    default: 
      return;
    case R.id.story_player_like: 
    case R.id.story_player_like_icon: 
    case R.id.story_player_like_count: 
    {
      boolean wasLiked;
      // The request and the local update both use the opposite of the state before this click.
      if (localStoryVideoItem.mHasLike == 1) {
        wasLiked = true;
      } else {
        wasLiked = false;
      }
      LikeManager localLikeManager = (LikeManager)SuperManager.getInstance().getManager(15);
      // The owner uid is sent as an empty string when the user item is not loaded. The local like
      // state is updated right after the request is sent, without waiting for the callback, which
      // receives wasLiked and the video id.
      localLikeManager.requestLike(this.appInterface, localStoryVideoItem, localQQUserUIItem != null ? localQQUserUIItem.uid : "", !wasLiked, new LikeResultCallback(this, localStoryVideoItem, localLikeManager, wasLiked, vid));
      localLikeManager.updateLikeState(this.appInterface, localStoryVideoItem, !wasLiked);
      String reportOp = "like";
      if (wasLiked) {
        reportOp = "unlike";
      }
      // The first extra report field is "2" for a VIP owner and "1" otherwise, including when the
      // user item is missing.
      StoryReportor.reportEvent("play_video", reportOp, 1, getDialogCount(), new String[] { (localQQUserUIItem != null) && (localQQUserUIItem.isVip) ? "2" : "1", "1", String.valueOf(localStoryVideoItem.mOwnerUid), vid });
      return;
    }
    case R.id.story_player_follow: 
      // Follow prefers the UserInfo type and unionId; without it the plain uid is followed with
      // type 1, and nothing happens when neither is known.
      if (localUserInfo != null)
      {
        this.storyHandler.requestFollow(localUserInfo.type, localUserInfo.unionId, 0, 1);
        StoryReportor.reportEvent("play_video", "follow_bigv", 1, 0, new String[] { "1" });
        return;
      }
      if (localQQUserUIItem != null)
      {
        this.storyHandler.requestFollow(1, localQQUserUIItem.uid, 0, 1);
        int i;
        // Report value: a VIP user reports 1, a non-VIP user reports 2.
        if (localQQUserUIItem.isVip) {
          i = 1;
        } else {
          i = 2;
        }
        StoryReportor.reportEvent("play_video", "follow_bigv", i, 0, new String[] { "1" });
      }
      return;
    case R.id.story_player_avatar: 
      // Avatar taps open a profile only for non-troop videos.
      if (!TroopStoryUtil.isTroopVideo(localStoryVideoItem.mVid)) {
        openProfile(localStoryVideoItem);
      }
      return;
    case R.id.story_player_comment: 
    case R.id.story_player_comment_icon: 
    case R.id.story_player_comment_count: 
      StoryReportor.reportEvent("play_video", "clk_comment", 0, 0, new String[] { "", "", "", vid });
      StoryReportor.reportEvent("play_video", "clk_reply", 1, 1, new String[] { "1", (localQQUserUIItem != null) && (localQQUserUIItem.isVip) ? "2" : "1", String.valueOf(localStoryVideoItem.mOwnerUid), localStoryVideoItem.mVid });
      return;
    case R.id.story_player_more: 
    {
      boolean isTroopVideo = TroopStoryUtil.isTroopVideo(localStoryVideoItem.mVid);
      boolean isVip;
      if ((localQQUserUIItem != null) && (localQQUserUIItem.isVip)) {
        isVip = true;
      } else {
        isVip = false;
      }
      int k;
      // k is 1 only when a loaded user has relationType 0; a missing user item gives 0.
      if ((localQQUserUIItem != null) && (localQQUserUIItem.relationType == 0)) {
        k = 1;
      } else {
        k = 0;
      }
      if (isTroopVideo) {
        StoryReportor.reportEvent("story_grp", "video_more", getDialogCount(), 0, new String[] { "", "", "", "" });
      } else if (isVip) {
        StoryReportor.reportEvent("play_video", "clk_more_play", 1, 0, new String[0]);
      } else {
        StoryReportor.reportEvent("play_video", "clk_more_play", 2, 0, new String[0]);
      }
      // Play state 1 is set before the sheet is shown; the dismiss listener is built with the
      // troop flag.
      setPlayState(1);
      ActionSheetDismissListener localActionSheetDismissListener = new ActionSheetDismissListener(this, isTroopVideo);
      if ((this.actionSheet != null) && (this.actionSheet.isShowing())) {
        this.actionSheet.dismiss();
      }
      this.actionSheet = ActionSheet.create(this.videoPlayer.activity);
      // Button sets: a troop video offers delete only; relationType 0 offers delete, publish and
      // report; everyone else gets share and report. All get cancel. The labels must match the
      // strings compared in handleMoreAction.
      if (isTroopVideo)
      {
        this.actionSheet.addButton(R.string.story_more_delete);
      }
      else if (k != 0)
      {
        this.actionSheet.addButton(R.string.story_more_delete);
        this.actionSheet.addButton(R.string.story_more_publish_qzone);
        this.actionSheet.addButton(R.string.story_more_report);
      }
      else
      {
        this.actionSheet.addButton(R.string.story_more_share);
        this.actionSheet.addButton(R.string.story_more_report);
      }
      this.actionSheet.addCancelButton(R.string.story_more_cancel);
      this.actionSheet.setOnDismissListener(localActionSheetDismissListener);
      this.actionSheet.setOnButtonClickListener(new ActionSheetItemListener(this, isTroopVideo, localStoryVideoItem, isVip));
      this.actionSheet.show();
      return;
    }
    }
  }
  
  /**
   * Dispatches on the clicked button's text by comparing it with the same string resources used to
   * build the sheet, so a label that matches none of them does nothing. paramBoolean chooses the
   * share type and the report values.
   */
  public void handleMoreAction(View paramView, String paramString, StoryVideoItem paramStoryVideoItem, boolean paramBoolean)
  {
    Context localContext = paramView.getContext();
    Resources localResources = localContext.getApplicationContext().getResources();
    if (paramString.equals(localResources.getString(R.string.story_more_publish_qzone)))
    {
      File localFile = new File(paramStoryVideoItem.mLocalVideoPath);
      // Publishing happens only when the local video file exists; request code 10001 is matched in
      // onActivityResult to show the done toast.
      if (localFile.exists())
      {
        QZoneHelper$UserInfo localQZoneUserInfo = QZoneHelper$UserInfo.getInstance();
        localQZoneUserInfo.uin = this.appInterface.getCurrentAccountUin();
        QZoneHelper.publishVideo((Activity)localContext, localQZoneUserInfo, localFile.getAbsolutePath(), 10001);
        ReportController.reportClickEvent(null, "dc00898", "", "", "0X8007539", "0X8007539", 0, 0, "", "", "", "");
      }
    }
    else if (paramString.equals(localResources.getString(R.string.story_more_delete)))
    {
      PlayModeUtils.deleteVideo(this, paramStoryVideoItem, this.sourceType);
      // Only troop video deletions send the extra group report with the current group id.
      if (TroopStoryUtil.isTroopVideo(paramStoryVideoItem.mVid)) {
        StoryReportor.reportEvent("story_grp", "clk_one", getDialogCount(), 0, new String[] { "3", PlayModeUtils.getReportGroupId(this.videoAdapter, this.currentIndex), "", "" });
      }
    }
    else if (paramString.equals(localResources.getString(R.string.story_more_share)))
    {
      ShareUtil localShareUtil = new ShareUtil(this.videoPlayer.getContext());
      int i;
      // Share type is 6 when the flag is set and 5 otherwise; the matching report value is 1 or 2.
      if (paramBoolean) {
        i = 6;
      } else {
        i = 5;
      }
      localShareUtil.share(i, paramStoryVideoItem);
      localShareUtil.setShareCallback(new ShareResultCallback(this));
      if (paramBoolean)
      {
        StoryReportor.reportEvent("play_video", "more_share", 1, 0, new String[0]);
        return;
      }
      StoryReportor.reportEvent("play_video", "more_share", 2, 0, new String[0]);
    }
    else if (paramString.equals(localResources.getString(R.string.story_more_report)))
    {
      // The receiver is registered before the report is sent, so the result event can reach it and
      // show its toast.
      if (this.reportReceiver == null)
      {
        this.reportReceiver = new FriendsPlayMode$ReportVideoReceiver(this);
        Dispatchers.get().registerSubscriber("", this.reportReceiver);
      }
      PlayModeUtils.reportVideo(this.videoPlayer.activity, paramStoryVideoItem.mVid, new ReportResultCallback(this));
      if (paramBoolean)
      {
        StoryReportor.reportEvent("play_video", "more_report", 1, 0, new String[0]);
        return;
      }
      StoryReportor.reportEvent("play_video", "more_report", 2, 0, new String[0]);
    }
  }
  
  @Override
  public void onDoubleTap()
  {
    int i = 0;
    // Outside the list bounds the tap is only logged; inside, it needs a current holder whose
    // loading, error and like-animation views are all not visible, so a second double tap during
    // an animation is ignored.
    if ((this.currentIndex >= 0) && (this.currentIndex < this.videoAdapter.storyVideoItemList.size()))
    {
      StoryVideoItem localStoryVideoItem = (StoryVideoItem)this.videoAdapter.storyVideoItemList.get(this.currentIndex);
      VideoPlayerPagerAdapter$VideoViewHolder localVideoViewHolder = this.currentHolder;
      if ((localVideoViewHolder != null) && (localVideoViewHolder.loadingView.getVisibility() != View.VISIBLE) && (localVideoViewHolder.errorView.getVisibility() != View.VISIBLE) && (localVideoViewHolder.likeAnimView.getVisibility() != View.VISIBLE))
      {
        if (QLog.isColorLevel()) {
          QLog.i("[CommentLike]-HasDialogPlayModeBase", 2, "double tap, vip " + localStoryVideoItem.mOwnerUid + " has been subscribed");
        }
        AnimationDrawable localAnimationDrawable = (AnimationDrawable)this.videoPlayer.activity.getResources().getDrawable(2130841812);
        localVideoViewHolder.likeAnimView.setBackgroundDrawable(localAnimationDrawable);
        localVideoViewHolder.likeAnimView.setVisibility(View.VISIBLE);
        localAnimationDrawable.start();
        // total duration of the like animation, used to hide it afterwards
        int j = 0;
        int k = 0;
        // The animation length is the sum of all frame durations, for example three frames of 100
        // ms give 300 ms, after which the runnable runs with the drawable and holder.
        while (k < localAnimationDrawable.getNumberOfFrames())
        {
          j += localAnimationDrawable.getDuration(k);
          k += 1;
        }
        this.uiHandler.postDelayed(new DoubleTapLikeRunnable(this, localAnimationDrawable, localVideoViewHolder), j);
        StoryReportor.reportEvent("play_video", "dbl_like", 0, 0, new String[] { "", "", "", localStoryVideoItem.mVid });
        if (localStoryVideoItem.mHasLike == 1) {
          i = 1;
        }
        // A double tap only adds a like: it reuses the like click path when the video is not liked
        // yet and never removes an existing like.
        if (i == 0)
        {
          View localView = (View)localVideoViewHolder.viewMap.get(R.id.story_player_like);
          if (localView != null) {
            onViewClick(localView);
          }
        }
      }
    }
    else if (QLog.isColorLevel())
    {
      QLog.e("[CommentLike]-HasDialogPlayModeBase", 2, "double tap, mCurrentIndex >= mAdapter.mStoryVideoItemList.size(), mCurrentIndex :" + this.currentIndex + ", mAdapter.mStoryVideoItemList.size():" + this.videoAdapter.storyVideoItemList.size());
    }
  }
  
  protected void openProfile(StoryVideoItem paramStoryVideoItem)
  {
    StoryApi.openProfilePage(this.videoPlayer.activity, 9, paramStoryVideoItem.mOwnerUid);
    // The first report field is "3" when the owner has a UserInfo entry and "2" otherwise.
    if ((UserInfo)this.userInfoMap.get(paramStoryVideoItem.mOwnerUid) != null)
    {
      StoryReportor.reportEvent("play_video", "clk_head", 0, 0, new String[] { "3", "2", "", paramStoryVideoItem.mVid });
      return;
    }
    StoryReportor.reportEvent("play_video", "clk_head", 0, 0, new String[] { "2", "2", "", paramStoryVideoItem.mVid });
  }
  
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    switch (paramInt1)
    {
    default: 
      return;
    // Request 2000 only refreshes the adapter; request 10001 is the publish started in
    // handleMoreAction, toasted only for result code -1, which is Activity.RESULT_OK.
    case 2000: 
      this.videoAdapter.notifyDataSetChanged();
      return;
    case 10001: 
      if (paramInt2 == -1) {
        QQToast.makeText(this.videoPlayer.activity, R.string.story_publish_qzone_done, 0).show();
      }
      return;
    }
  }
  
  @Override
  public int getDialogCount()
  {
    // Constant 4 is passed as a report argument for likes and troop "more" events.
    return 4;
  }
  
  @Override
  public void initPanel(LayoutInflater paramLayoutInflater, VideoPlayerPagerAdapter paramVideoPlayerPagerAdapter, VideoPlayerPagerAdapter$VideoViewHolder paramVideoViewHolder)
  {
    // The base panel is set up first, then the top, bottom and right panels are added to the same
    // holder.
    super.initPanel(paramLayoutInflater, paramVideoPlayerPagerAdapter, paramVideoViewHolder);
    PlayPanelController.initTopPanel(paramLayoutInflater, paramVideoPlayerPagerAdapter, paramVideoViewHolder);
    PlayPanelController.initBottomPanel(paramLayoutInflater, paramVideoPlayerPagerAdapter, paramVideoViewHolder);
    PlayPanelController.initRightPanel(paramLayoutInflater, paramVideoPlayerPagerAdapter, paramVideoViewHolder);
  }
}
