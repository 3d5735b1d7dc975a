/*
 * Adds nothing to VideoListHomeFeed; FeedManager creates this type for every new feed id.
 */
package com.tencent.biz.qqstory.storyHome.model;

/** A user's feed of one day on the story home (the feeds the side drawer lists). */
public class GeneralHomeFeed
  extends VideoListHomeFeed
{
  public GeneralHomeFeed(VideoListFeedItem feedItem)
  {
    super(feedItem);
  }
}
