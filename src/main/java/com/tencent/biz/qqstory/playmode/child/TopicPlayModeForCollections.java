/*
 * Topic play mode launched from a collection. It reads the topic's cover, logo, description,
 * colour and a RecommendItem from the launch extras. Sharing uses the hot topic cached in
 * StoryManager, or a HotTopicItem built from these extras, then pauses playback, starts ShareUtil
 * and reports the click. savePlayRecord stores the current position in the RecommendItem and posts
 * a task to ThreadManager with that item.
 */
package com.tencent.biz.qqstory.playmode.child;

import android.os.Bundle;

import com.tencent.biz.qqstory.database.HotTopicEntry;
import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.item.HotTopicItem;
import com.tencent.biz.qqstory.model.item.RecommendItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.pgc.ShareUtil;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.videoplayer.StoryVideoPlayer;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter;
import com.tencent.mobileqq.app.ThreadManager;

import unnamed.ShareCallback;
import unnamed.TopicRecommendTask;
import unnamed.TopicEventReceiver;

public class TopicPlayModeForCollections
  extends TopicPlayMode
{
  /**
   * Read as a Serializable from the launch extras and changed in place by savePlayRecord.
   */
  public RecommendItem recommendItem;
  protected int topicColor;
  protected String topicCover;
  protected String topicLogo;
  protected String topicDesc;
  
  public TopicPlayModeForCollections(int paramInt, StoryVideoPlayer paramStoryVideoPlayer, VideoPlayerPagerAdapter paramVideoPlayerPagerAdapter, Bundle paramBundle)
  {
    super(paramInt, paramStoryVideoPlayer, paramVideoPlayerPagerAdapter, paramBundle);
    this.topicCover = paramBundle.getString("extra_topic_cover");
    this.topicLogo = paramBundle.getString("extra_topic_logo");
    this.topicDesc = paramBundle.getString("extra_topic_desc");
    // The colour is 0 when the launch extras do not carry it.
    this.topicColor = paramBundle.getInt("extra_topic_color", 0);
    this.recommendItem = ((RecommendItem)paramBundle.getSerializable("extra_recommend_obj"));
    registerReceiver(new TopicEventReceiver(this, null));
  }
  
  @Override
  public void onShareClick(StoryVideoItem paramStoryVideoItem)
  {
    // The hot topic is looked up by topicId in the manager that is cast to StoryManager.
    HotTopicItem localHotTopicItem = ((StoryManager)SuperManager.getInstance().getManager(5)).getHotTopic(this.topicId);
    if (localHotTopicItem == null)
    {
      // build the topic from the launch extras when it is not cached
      HotTopicEntry localHotTopicEntry = new HotTopicEntry();
      localHotTopicEntry.topicId = this.topicId;
      localHotTopicEntry.topicName = this.topicName;
      localHotTopicEntry.topicColor = this.topicColor;
      localHotTopicEntry.topicCover = this.topicCover;
      localHotTopicEntry.topicLogo = this.topicLogo;
      localHotTopicEntry.topicDesc = this.topicDesc;
      localHotTopicItem = new HotTopicItem(localHotTopicEntry);
    }
    // Playback is paused before sharing starts.
    pause(1);
    ShareCallback localShareCallback = new ShareCallback(this);
    ShareUtil localShareUtil = new ShareUtil(this.videoPlayer.getContext());
    // The share data carries the topic, the shared video's id and the current page index.
    localShareUtil.setShareData(localHotTopicItem, paramStoryVideoItem.mVid, this.currentIndex);
    localShareUtil.startShare(localShareCallback);
    // The report fields are topic id, page index, topic name and video id, in that order.
    StoryReportor.report("share_topic", "clk_entry", 0, 0, new String[] { this.topicId + "", this.currentIndex + "", this.topicName + "", paramStoryVideoItem.mVid });
  }
  
  /**
   * The given position is written into the recommend item before the task is posted, so the
   * posted task receives the updated record.
   */
  public void savePlayRecord(int paramInt)
  {
    this.recommendItem.mPlayerRecord = paramInt;
    RecommendItem localRecommendItem = this.recommendItem;
    ThreadManager.post(new TopicRecommendTask(this, localRecommendItem), 5, null, false);
  }
}
