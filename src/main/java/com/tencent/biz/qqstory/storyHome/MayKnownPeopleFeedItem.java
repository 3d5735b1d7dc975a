package com.tencent.biz.qqstory.storyHome;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem;

/**
 * Every override returns an empty or neutral value: type -1, no bytes, no owner. Reading bytes
 * does nothing.
 */
public class MayKnownPeopleFeedItem
  extends VideoListFeedItem
{
  @Override
  protected int assignType()
  {
    return -1;
  }
  
  @Override
  public byte[] covertToByte()
  {
    return new byte[0];
  }
  
  /**
   * Callers get null here, not a home feed.
   */
  @Override
  public MayKnownPeopleHomeFeed generateHomeFeed()
  {
    return null;
  }
  
  @Override
  public int getCommentLikeType()
  {
    return 0;
  }
  
  @Override
  public QQUserUIItem getOwner()
  {
    return null;
  }
  
  @Override
  public boolean isMyFeedItem()
  {
    return false;
  }
  
  @Override
  public void readFromLocalByte(byte[] bytes) {}
}
