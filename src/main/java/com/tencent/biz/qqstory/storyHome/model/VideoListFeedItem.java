package com.tencent.biz.qqstory.storyHome.model;

/**
 * A feed of the story home that holds a list of videos: its id, kind (feedType) and, for a
 * recommended feed, why it is recommended.
 */
public class VideoListFeedItem
{
  public String feedId;
  public int feedType;
  public int recommendType;
  public String recommendDesc;
}
