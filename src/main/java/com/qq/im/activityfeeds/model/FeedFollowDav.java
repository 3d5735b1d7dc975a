/*
 * A follow activity feed item, filled from the feed_follow_dav part of a protobuf
 * ActivityFeedNode. fillFromNode copies the node's type and time, then the part's id, paging
 * values, videos, from-user list and count, and target user. The getters fall back to an empty id
 * and a new empty video list until the feed is filled, so callers never get null from them.
 */
package com.qq.im.activityfeeds.model;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$FeedFollowDav;

import java.util.ArrayList;
import java.util.List;

public class FeedFollowDav
  extends BaseActivityFeed
{
  public int feedTime;
  public String feedId;
  public List<QQUserUIItem> fromUidList;
  public int feedType;
  public int fromUidNum;
  public QQUserUIItem toUser;
  public List<StoryVideoItem> videoList;
  public int videoIsEnd;
  public int videoNext;
  
  @Override
  public void fillFromNode(qqstory_struct$ActivityFeedNode paramActivityFeedNode)
  {
    this.feedType = paramActivityFeedNode.feed_type.get();
    this.feedTime = paramActivityFeedNode.feed_time.get();
    qqstory_struct$FeedFollowDav localFeedFollowDav = paramActivityFeedNode.feed_follow_dav.get();
    // feed_id arrives as bytes and is decoded as UTF-8.
    this.feedId = localFeedFollowDav.feed_id.get().toStringUtf8();
    this.videoNext = localFeedFollowDav.video_next.get();
    this.videoIsEnd = localFeedFollowDav.video_isend.get();
    this.videoList = StoryVideoItem.convertFromFeedList(localFeedFollowDav.video_list.get());
    this.fromUidNum = localFeedFollowDav.from_uid_num.get();
    // gatherListFrom builds the from-user list from the part's uid list. fromUidNum is read
    // separately and is not checked against that list's size.
    this.fromUidList = QQUserUIItem.gatherListFrom(localFeedFollowDav.from_uid_list.get());
    QQUserUIItem localQQUserUIItem = new QQUserUIItem();
    // A new QQUserUIItem is built on every call, so refilling replaces toUser instead of changing
    // the old object.
    localQQUserUIItem.convertFrom(localFeedFollowDav.to_uid);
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
    // An unfilled feed reports an empty id rather than null.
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
    // Without a list, a new empty one is returned on each call and is not stored, so anything
    // added to it is not kept.
    return this.videoList != null ? this.videoList : new ArrayList(0);
  }
  
  public String toString()
  {
    // Labels use m-prefixed names; for example, toUser prints as mToUid.
    StringBuilder localStringBuilder = new StringBuilder("FeedFollowDav{");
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
