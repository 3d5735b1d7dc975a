/*
 * Home-feed wrapper for a MayKnownPeopleFeedItem: it passes the item to VideoListHomeFeed, and
 * readFromStoryFeed returns false without reading.
 */
package com.tencent.biz.qqstory.storyHome;

import com.tencent.biz.qqstory.network.pb.qqstory_struct$StoryFeed;
import com.tencent.biz.qqstory.storyHome.model.VideoListHomeFeed;

public class MayKnownPeopleHomeFeed
  extends VideoListHomeFeed
{
  public MayKnownPeopleHomeFeed(MayKnownPeopleFeedItem feedItem)
  {
    super(feedItem);
  }
  
  public boolean readFromStoryFeed(qqstory_struct$StoryFeed storyFeed)
  {
    return false;
  }
}
