/*
 * Plays the single video named by firstVid and can hide other people's videos that are older than
 * 24 hours. onSetup requests that video's info and poll info. onGetDataOnUIThread takes the
 * returned list, keeps it in lastVideos and asks the profile manager whether firstVid is in the
 * owner's collection. The CheckVidInCollectionReceiver answer reaches onGetVidInCollection, which
 * may lift the 24-hour limit and only then passes lastVideos to updateVideoData.
 * checkVideoValidate applies the limit to each page using server time.
 */
package com.qq.story.playmode;

import android.os.Bundle;
import android.view.View;

import com.qq.im.profile.QIMProfileManager;
import com.qq.story.IStoryVideoPlayer;
import com.qq.story.QIMVideoPlayerPagerAdapter;
import com.qq.story.QIMVideoPlayerPagerAdapter$VideoViewHolder;
import com.qq.story.playmode.util.QIMPlayModeUtils;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.handler.GetVidPollInfoHandler;
import com.tencent.biz.qqstory.playmode.util.BatchGetVideoInfoHandler;
import com.tencent.biz.qqstory.playmode.util.BatchGetVideoInfoHandler$IBatchGetVideoInfoCallback;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BatchInfoCallbackListener;

public class QIMSingleVidMode
  extends QIMNewFriendsPlayMode
{
  /**
   * Created in onSetup, and only when firstVid is not empty.
   */
  private BatchGetVideoInfoHandler batchInfoHandler;
  private QIMSingleVidMode$CheckVidInCollectionReceiver checkVidReceiver = new QIMSingleVidMode$CheckVidInCollectionReceiver(this, this);
  /**
   * Holds the list from onGetDataOnUIThread until the collection check returns and the list is
   * passed to updateVideoData.
   */
  private List lastVideos;
  public BatchGetVideoInfoHandler$IBatchGetVideoInfoCallback batchInfoCallback = new BatchInfoCallbackListener(this);
  /**
   * Read from the bundle flag extra_hour_24_limits; set to false once the video is found in a
   * collection.
   */
  boolean hour24Limits;
  
  /**
   * Static bridge that lets the receiver class reach the private onGetVidInCollection.
   */
  static void notifyVidInCollection(QIMSingleVidMode mode, boolean inCollection)
  {
    mode.onGetVidInCollection(inCollection);
  }
  
  public QIMSingleVidMode(int type, IStoryVideoPlayer player, QIMVideoPlayerPagerAdapter adapter, Bundle bundle)
  {
    super(type, player, adapter, bundle);
    this.hour24Limits = bundle.getBoolean("extra_hour_24_limits");
    registerReceiver(checkVidReceiver);
  }
  
  public void showErrorTips()
  {
    storyPlayer.getLoadingView().setVisibility(View.GONE);
    // Tips type 0 and status 1 are shown only when nothing is loaded; when videos are present the
    // tips are hidden.
    if ((pagerAdapter.videoList == null) || (pagerAdapter.videoList.size() == 0))
    {
      StoryReportor.reportEvent("play_video", "play_done", 0, 0, "1", String.valueOf(111));
      storyPlayer.getPlayerStatus().tipsView.setTipsType(0);
      storyPlayer.getPlayerStatus().statusCode = 1;
      storyPlayer.getPlayerStatus().tipsView.setVisibility(View.VISIBLE);
      return;
    }
    storyPlayer.getPlayerStatus().tipsView.setVisibility(View.GONE);
  }
  
  public void onGetDataOnUIThread(List videos, boolean result, boolean isFirst)
  {
    if (QLog.isColorLevel()) {
      QLog.d("story_flow", 2, "onGetDataOnUIThread, result=" + result + " videos=" + videos + " isFirst=" + isFirst);
    }
    // A null or empty list, or a first video with no URL, counts as a failed load and ends here
    // without starting the collection check.
    if ((videos == null) || (videos.size() == 0) || (StringUtil.isEmpty(((StoryVideoItem)videos.get(0)).mVideoUrl)))
    {
      showErrorTips();
      return;
    }
    // The user is filled from the first video's owner when none was given; if that lookup fails,
    // userItem stays null and the owner's uid is asked about directly.
    if (userItem == null) {
      updateUserByVideoItem(videos);
    }
    QIMProfileManager profileManager = (QIMProfileManager)QQStoryContext.getAppInterface().getManager(224);
    // Without a profile manager no check is started, so nothing here goes on to pass this list to
    // updateVideoData.
    if (profileManager != null) {
      profileManager.getCollectionManager().checkVideoInTheme(userItem != null ? userItem.uid : ((StoryVideoItem)videos.get(0)).mOwnerUid, firstVid);
    }
    this.lastVideos = videos;
  }
  
  private void updateUserByVideoItem(List videos)
  {
    if (videos.size() > 0)
    {
      // Uses the first video's owner; the uid is turned into a union id for the user manager
      // lookup.
      String ownerUid = ((StoryVideoItem)videos.get(0)).mOwnerUid;
      QQUserUIItem ownerItem = ((UserManager)SuperManager.getInstance().getManager(2)).getUserItem(UserManager.getUnionId(ownerUid));
      if (ownerItem != null) {
        updateUser(ownerItem);
      } else if (QLog.isColorLevel()) {
        QLog.d("Q.qqstory.player.QIMNewFriendsPlayMode", 2, "updateUserByVideoItem null:" + ownerUid);
      }
    }
  }
  
  @Override
  public boolean checkVideoValidate(int index)
  {
    StoryVideoItem videoItem = (StoryVideoItem)pagerAdapter.videoList.get(index);
    long serverTime = NetConnInfoCenter.getServerTimeMillis();
    // The limit applies when the server clock is more than 86,400,000 ms (24 hours) past the
    // video's creation time. Example: a video created at 0 and a server time of 90,000,000 are
    // over the limit.
    if ((this.hour24Limits) && (serverTime - videoItem.mCreateTime > 86400000L))
    {
      if (QLog.isColorLevel()) {
        QLog.d("story_dev", 2, new Object[] { "checkVideoValidate. overtime=", Long.valueOf(serverTime), ", create=", Long.valueOf(videoItem.mCreateTime) });
      }
      // Other people's overdue videos are blanked and rejected. The viewer's own overdue video
      // shows a toast saying it is visible only to them, then goes on to the base check.
      if (!videoItem.isMine())
      {
        markVideoInvalid(videoItem.mVid);
        return false;
      }
      QQToast.makeText(QIMPlayModeUtils.getContext(), QQToast.ICON_DEFAULT, "本视频发表已超24小时，仅自己可见", 1).show();
    }
    return super.checkVideoValidate(index);
  }
  
  public void markVideoInvalid(String vid)
  {
    int i = 0;
    // Scans for the first item with this vid and changes only that page's holder; if that page has
    // no holder, nothing is altered.
    while (i < pagerAdapter.videoList.size())
    {
      if (!vid.equals(((StoryVideoItem)pagerAdapter.videoList.get(i)).mVid))
      {
        i += 1;
      }
      else
      {
        QIMVideoPlayerPagerAdapter$VideoViewHolder holder = (QIMVideoPlayerPagerAdapter$VideoViewHolder)pagerAdapter.viewHolders.get(i);
        if (holder == null) {
          break;
        }
        // Tips type 3 replaces the video, the bottom user view and the bottom bar on that page.
        holder.tipsView.setVisibility(View.VISIBLE);
        holder.tipsView.setTipsType(3);
        holder.videoView.setVisibility(View.GONE);
        if (holder.bottomUserView != null) {
          holder.bottomUserView.setVisibility(View.GONE);
        }
        holder.bottomBar.setVisibility(View.GONE);
        break;
      }
    }
  }
  
  @Override
  public void onSetup(Bundle bundle)
  {
    super.onSetup(bundle);
    if (!StringUtil.isEmpty(firstVid))
    {
      ArrayList vidList = new ArrayList();
      vidList.add(firstVid);
      // The batch handler gets a one-item list, and its result goes to batchInfoCallback.
      this.batchInfoHandler = new BatchGetVideoInfoHandler(hostContext, vidList, 1);
      this.batchInfoHandler.setCallback(batchInfoCallback);
      this.batchInfoHandler.request(0);
      SLog.d("Q.qqstory.player.QIMNewFriendsPlayMode", "getFirstInfoList : initialize %s", firstVid);
      // Poll info is requested for the same single vid.
      GetVidPollInfoHandler.requestPollInfo(vidList);
    }
  }
  
  private void onGetVidInCollection(boolean inCollection)
  {
    boolean limit = false;
    if (QLog.isColorLevel()) {
      QLog.d("Q.qqstory.player.QIMNewFriendsPlayMode", 2, new Object[] { "onGetVidInCollection. ", Boolean.valueOf(this.hour24Limits), ", =", Boolean.valueOf(inCollection) });
    }
    // a video kept in a collection is not subject to the 24-hour limit
    if ((!inCollection) && (this.hour24Limits)) {
      limit = true;
    }
    // hour24Limits can only go from true to false here, never the other way.
    this.hour24Limits = limit;
    // The stored list is replayed as a successful first batch, so the limit decided above is used
    // when the pages are checked.
    updateVideoData(this.lastVideos, true, true);
  }
}
