/*
 * The base of home feeds. It holds a feed item fixed at construction and leaves the video list to
 * subclasses such as VideoListHomeFeed.
 */
package com.tencent.biz.qqstory.storyHome.model;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;

import java.util.List;

/**
 * A feed of the story home: its feed item (id, date, owner) and the videos it shows.
 */
public abstract class StoryHomeFeed
{
  protected final VideoListFeedItem feedItem;

  public StoryHomeFeed(VideoListFeedItem feedItem)
  {
    this.feedItem = feedItem;
  }

  public VideoListFeedItem getFeedItem()
  {
    return this.feedItem;
  }

  public abstract List<StoryVideoItem> getVideoList();
}
