/*
 * Topic play mode that reads the topic id and name from the launch extras itself. It reports mode
 * type 16 unless topicType is set to something else. Each bound page hides its topic logo and
 * topic name. The playing list is kept in sync for the topic through a TopicPlayingListSync.
 */
package com.tencent.biz.qqstory.playmode.child;

import com.tencent.qim.R;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.playvideo.model.TopicPlayingListSync;
import com.tencent.biz.qqstory.videoplayer.StoryVideoPlayer;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;

public class TopicQRCodePlayMode
  extends TopicPlayMode
{
  public TopicQRCodePlayMode(int paramInt, StoryVideoPlayer paramStoryVideoPlayer, VideoPlayerPagerAdapter paramVideoPlayerPagerAdapter, Bundle paramBundle)
  {
    super(paramInt, paramStoryVideoPlayer, paramVideoPlayerPagerAdapter, paramBundle);
    // Set after the superclass constructor, so these values replace any it assigned. The id
    // defaults to 0 and the name is null when the extras lack them.
    this.topicId = paramBundle.getLong("extra_topic_id", 0L);
    this.topicName = paramBundle.getString("extra_topic_name");
  }
  
  @Override
  public int getModeType()
  {
    // With topicType 0 the mode type is 16; with topicType 3 it is 3.
    if (this.topicType == 0) {
      return 16;
    }
    return this.topicType;
  }
  
  @Override
  public void onBindPagerHolder(VideoPlayerPagerAdapter$VideoViewHolder paramVideoViewHolder, StoryVideoItem paramStoryVideoItem)
  {
    super.onBindPagerHolder(paramVideoViewHolder, paramStoryVideoItem);
    ImageView localImageView = (ImageView)paramVideoViewHolder.viewMap.get(R.id.story_player_topic_logo);
    TextView localTextView = (TextView)paramVideoViewHolder.viewMap.get(R.id.story_player_topic_name);
    // 8 is View.GONE, so both views are removed from layout on every bound page, not just made
    // invisible.
    localImageView.setVisibility(8);
    localTextView.setVisibility(8);
  }
  
  @Override
  public void initListSync(Bundle paramBundle)
  {
    // The sync is created for the current topicId, enabled, and then started.
    this.videoListSync = new TopicPlayingListSync(this.appInterface, this.topicId);
    this.videoListSync.setEnabled(true);
    this.videoListSync.start();
  }
}
