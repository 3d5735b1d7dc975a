/*
 * The common shape of an activity feed item. A subclass fills itself from a protobuf
 * ActivityFeedNode and exposes its id, time, target user and videos, which the manager matches by
 * id and extends.
 */
package com.qq.im.activityfeeds.model;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;

import java.util.List;

public abstract class BaseActivityFeed
{
  public CharSequence summary;
  public CharSequence title;
  
  public abstract void fillFromNode(qqstory_struct$ActivityFeedNode paramActivityFeedNode);
  
  public abstract List<StoryVideoItem> getVideoList();
  
  public abstract String getFeedId();
  
  public abstract QQUserUIItem getToUser();
  
  public abstract int getFeedTime();
}
