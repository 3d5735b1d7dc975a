/*
 * Feed item whose hooks all return fixed values: type -1, comment-like type 0, empty bytes, no
 * owner and not the user's own. Reading stored bytes does nothing.
 */
package com.tencent.biz.qqstory.storyHome;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem;

public class MayKnownPeopleFeedItem
  extends VideoListFeedItem
{
  protected int assignType()
  {
    return -1;
  }
  
  public byte[] covertToByte()
  {
    return new byte[0];
  }
  
  /**
   * Always null, so callers get no home feed.
   */
  public MayKnownPeopleHomeFeed generateHomeFeed()
  {
    return null;
  }
  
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
  
  public void readFromLocalByte(byte[] bytes) {}
}
