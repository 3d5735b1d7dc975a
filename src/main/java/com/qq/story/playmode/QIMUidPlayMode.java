package com.qq.story.playmode;

import android.os.Bundle;
import android.view.View;

import com.qq.friendstory.controller.BestFriendManager;
import com.qq.friendstory.model.MoreVideoLoader;
import com.qq.im.capture.QIMManager;
import com.qq.story.IStoryVideoPlayer;
import com.qq.story.QIMVideoPlayerPagerAdapter;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.qphone.base.util.QLog;

import java.util.Iterator;
import java.util.List;

import unnamed.UidTipsClickListener;

/**
 * Plays one user's videos, paged through MoreVideoLoader.
 */
public class QIMUidPlayMode
  extends QIMNewFriendsPlayMode
{
  protected QIMUidPlayMode$MoreVideoReceiver moreVideoReceiver = new QIMUidPlayMode$MoreVideoReceiver(this, this);
  public MoreVideoLoader moreVideoLoader;
  
  public QIMUidPlayMode(int type, IStoryVideoPlayer player, QIMVideoPlayerPagerAdapter adapter, Bundle bundle)
  {
    super(type, player, adapter, bundle);
    int selfLimit = bundle.getInt("extra_self_24_limit");
    // userItem must already be set by the superclass constructor, or this throws.
    this.moreVideoLoader = new MoreVideoLoader(userItem.uid, selfLimit, 1);
    // Registered under the loader's creation time key so only this loader's results reach this
    // mode.
    registerReceiver(this.moreVideoLoader.getCreateTime(), this.moreVideoReceiver);
  }
  
  public void onGetDataOnUIThread(List videos, boolean result, boolean isFirst)
  {
    updateVideoData(videos, result, isFirst);
    if (QLog.isColorLevel()) {
      QLog.d("story_flow", 2, new StringBuilder().append("onGetDataOnUIThread, result=").append(result).append(" videos=").append(videos == null ? 0 : videos.size()).append(" isFirst=").append(isFirst).toString());
    }
    // The player closes only on an empty first load whose first vid is not a placeholder.
    if ((isFirst) && ((videos == null) || (videos.size() == 0) || (StringUtil.isEmpty(((StoryVideoItem)videos.get(0)).mVideoUrl))) && (!StoryVideoItem.isFakeVid(firstVid))) {
      storyPlayer.closePlayer();
    }
  }
  
  @Override
  public void updateVideoData(List videos, boolean result, boolean isFirst)
  {
    // For other users, playback starts at the first unread video; the own feed keeps firstVid.
    if ((isFirst) && (userItem != null) && (!QQStoryContext.getInstance().getCurrentUid().equals(userItem.uid)))
    {
      Iterator iterator = videos.iterator();
      while (iterator.hasNext())
      {
        StoryVideoItem videoItem = (StoryVideoItem)iterator.next();
        // start from the first unread video of another user
        if (videoItem.mHadRead != 1)
        {
          firstVid = videoItem.mVid;
          if (QLog.isColorLevel()) {
            QLog.d("story_flow", 2, "updateVideoData, first=" + firstVid);
          }
          break;
        }
      }
    }
    super.updateVideoData(videos, result, isFirst);
  }
  
  @Override
  public boolean checkVideoValidate(int index)
  {
    boolean valid = super.checkVideoValidate(index);
    tryLoadNextPage(index);
    return valid;
  }
  
  public void tryLoadNextPage(int index)
  {
    // A new page is requested only when the visible item is the last one; no in-flight guard
    // exists here.
    if ((index == currentIndex) && (currentIndex == pagerAdapter.videoList.size() - 1))
    {
      SLog.d("Q.qqstory.player.QIMUidPlayMode", "trigger getNextInfoList, currentIndex=%d, listSize=%d", new Object[] { Integer.valueOf(currentIndex), Integer.valueOf(pagerAdapter.videoList.size()) });
      this.moreVideoLoader.loadNextPage();
    }
  }
  
  @Override
  protected List getInitialVideos(Bundle bundle)
  {
    // Cached best-friend videos are reused only if all are read; any unread item forces a fresh
    // load.
    List videos = ((BestFriendManager)QIMManager.getInstance().getManager(22)).getVideos(userItem.uid);
    if ((videos != null) && (videos.size() > 0))
    {
      Iterator iterator = videos.iterator();
      while (iterator.hasNext())
      {
        // the cached list is only used when every video in it has been read
        if (((StoryVideoItem)iterator.next()).mHadRead != 1) {
          return null;
        }
      }
    }
    return videos;
  }
  
  @Override
  public void onSetup(Bundle bundle)
  {
    super.onSetup(bundle);
    // The first page is loaded even when cached initial videos were used.
    this.moreVideoLoader.loadNextPage();
  }
  
  /**
   * Always shows a clickable retry tip, whatever the current list holds.
   */
  public void showErrorTips()
  {
    storyPlayer.getLoadingView().setVisibility(View.GONE);
    StoryReportor.reportEvent("play_video", "play_done", 0, 0, "1", String.valueOf(111));
    storyPlayer.getPlayerStatus().tipsView.setTipsType(1);
    storyPlayer.getPlayerStatus().statusCode = 1;
    storyPlayer.getPlayerStatus().tipsView.setVisibility(View.VISIBLE);
    storyPlayer.getPlayerStatus().tipsView.setOnTipsClickListener(new UidTipsClickListener(this));
  }
}
