/*
 * An add-friend activity feed item, filled from the feed_add_friend part of a protobuf
 * ActivityFeedNode. fillFromNode copies the node's type and time, then the part's id, paging
 * values, videos, from-user list and count, and target user. The getters never return a null id or
 * a null video list.
 */
package com.qq.im.activityfeeds.model;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$FeedAddFriend;

import java.util.ArrayList;
import java.util.List;

public class FeedAddFriend
  extends BaseActivityFeed
{
  public int feedTime;
  public String feedId;//动态的id
  public List<QQUserUIItem> fromUidList;
  public int feedType;
  public int fromUidNum;//列表的数量
  /**
   * Starts at 1, and fillFromNode does not change it.
   */
  public int status = 1;
  public QQUserUIItem toUser;
  public List<StoryVideoItem> videoList;//视频的列表
  public int videoIsEnd;
  public int videoNext;
  
  @Override
  public void fillFromNode(qqstory_struct$ActivityFeedNode paramActivityFeedNode)
  {
    this.feedType = paramActivityFeedNode.feed_type.get();
    this.feedTime = paramActivityFeedNode.feed_time.get();
    qqstory_struct$FeedAddFriend localFeedAddFriend = paramActivityFeedNode.feed_add_friend.get();
    this.feedId = localFeedAddFriend.feed_id.get().toStringUtf8();//动态的id由paramActivityFeedNode获得
    this.videoNext = localFeedAddFriend.video_next.get();
    this.videoIsEnd = localFeedAddFriend.video_isend.get();
    this.videoList = StoryVideoItem.convertFromFeedList(localFeedAddFriend.video_list.get());//从paramActivityFeedNode获得视频的列表
    this.fromUidNum = localFeedAddFriend.from_uid_num.get();
    this.fromUidList = QQUserUIItem.gatherListFrom(localFeedAddFriend.from_uid_list.get());//从paramActivityFeedNode获得列表
    QQUserUIItem localQQUserUIItem = new QQUserUIItem();
    // A new QQUserUIItem is built on every call, so refilling replaces toUser instead of changing
    // the old object.
    localQQUserUIItem.convertFrom(localFeedAddFriend.to_uid);
    this.toUser = localQQUserUIItem;
  }
  
  @Override
  public int getFeedTime()
  {
    return this.feedTime;
  }
  
  @Override
  public String getFeedId()
  {
    // Before fillFromNode the id is null, and an empty string is returned in its place.
    return this.feedId != null ? this.feedId : "";
  }
  
  @Override
  public QQUserUIItem getToUser()
  {
    return this.toUser;
  }
  
  @Override
  public List<StoryVideoItem> getVideoList()
  {
    // Without a list, a new empty one is returned on each call and is not stored. Anything added
    // to it, such as the videos from ActivityFeedsManager.onGetVideos, is not kept.
    return this.videoList != null ? this.videoList : new ArrayList(0);
  }
  
  public String toString()
  {
    // Labels use m-prefixed names; for example, toUser prints as mToUid. The user list and video
    // list print through their own toString.
    StringBuilder localStringBuilder = new StringBuilder("FeedAddFriend{");
    localStringBuilder.append("mType=").append(this.feedType);
    localStringBuilder.append(", mFeedTime=").append(this.feedTime);
    localStringBuilder.append(", mFeedId='").append(this.feedId).append('\'');
    localStringBuilder.append(", mVideoNext=").append(this.videoNext);
    localStringBuilder.append(", mVideoIsEnd=").append(this.videoIsEnd);
    localStringBuilder.append(", mVideoList=").append(this.videoList);
    localStringBuilder.append(", mFromUidNum=").append(this.fromUidNum);
    localStringBuilder.append(", mFromUidList=").append(this.fromUidList);
    localStringBuilder.append(", mToUid=").append(this.toUser);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
