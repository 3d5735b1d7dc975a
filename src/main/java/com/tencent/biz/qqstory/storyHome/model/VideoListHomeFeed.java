/*
 * Both getVideoList and getVideoItems return the same final list directly, so a change made
 * through either shows in both.
 */
package com.tencent.biz.qqstory.storyHome.model;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;

import java.util.ArrayList;
import java.util.List;

/** A story home feed of a list of videos (StoryVideoItem). */
public class VideoListHomeFeed
  extends StoryHomeFeed
{
  protected final List<StoryVideoItem> videoItems = new ArrayList<StoryVideoItem>();

  public VideoListHomeFeed(VideoListFeedItem feedItem)
  {
    super(feedItem);
  }

  @Override
  public List<StoryVideoItem> getVideoList()
  {
    return this.videoItems;
  }

  public List<StoryVideoItem> getVideoItems()
  {
    return this.videoItems;
  }

  /** Puts videos in the feed; clear drops the ones it had first. */
  public void setVideoList(List<StoryVideoItem> videos, boolean clear)
  {
    // Without clear the videos are appended, duplicates included: [a,b] plus [b,c] gives
    // [a,b,b,c].
    if (clear) {
      this.videoItems.clear();
    }
    this.videoItems.addAll(videos);
  }
}
