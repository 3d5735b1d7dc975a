/*
 * A grade activity feed item, filled from the feed_grade part of a protobuf ActivityFeedNode. It
 * takes the node's type and time, then the part's id, paging values, videos, grading user, graded
 * user and grade result. The graded user is also appended to a private list. getFeedId and
 * getVideoList fall back to an empty string and a new empty list until the feed is filled.
 */
package com.qq.im.activityfeeds.model;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$FeedGrade;

import java.util.ArrayList;
import java.util.List;

public class FeedGrade
  extends BaseActivityFeed
{
  public int feedTime;
  public String feedId;
  public int feedType;
  public QQUserUIItem fromUser;
  public int gradeResult;
  /**
   * Each fillFromNode call appends toUser here, so filling the same object twice leaves two
   * entries.
   */
  private List<QQUserUIItem> toUserList = new ArrayList(1);
  public QQUserUIItem toUser;
  public List<StoryVideoItem> videoList;
  public int videoIsEnd;
  public int videoNext;
  
  @Override
  public void fillFromNode(qqstory_struct$ActivityFeedNode paramActivityFeedNode)
  {
    this.feedType = paramActivityFeedNode.feed_type.get();
    this.feedTime = paramActivityFeedNode.feed_time.get();
    qqstory_struct$FeedGrade localFeedGrade = paramActivityFeedNode.feed_grade.get();
    this.feedId = localFeedGrade.feed_id.get().toStringUtf8();
    this.videoNext = localFeedGrade.video_next.get();
    this.videoIsEnd = localFeedGrade.video_isend.get();
    this.videoList = StoryVideoItem.convertFromFeedList(localFeedGrade.video_list.get());
    QQUserUIItem localQQUserUIItem = new QQUserUIItem();
    localQQUserUIItem.convertFrom(localFeedGrade.from_uid);
    this.fromUser = localQQUserUIItem;
    // A new item is built on every call, so refilling replaces toUser rather than changing an
    // object that earlier list entries share.
    this.toUser = new QQUserUIItem();
    this.toUser.convertFrom(localFeedGrade.to_uid);
    this.toUserList.add(this.toUser);
    // grade_result is stored as the raw int from the message.
    this.gradeResult = localFeedGrade.grade_result.get();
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
    // The fallback list is new on each call and is not stored, so anything added to it is lost.
    return this.videoList != null ? this.videoList : new ArrayList(0);
  }
  
  public String toString()
  {
    // fromUser prints as mFromUid and toUser as mToUid.
    StringBuilder localStringBuilder = new StringBuilder("FeedGrade{");
    localStringBuilder.append("mType=").append(this.feedType);
    localStringBuilder.append(", mFeedTime=").append(this.feedTime);
    localStringBuilder.append(", mFeedId='").append(this.feedId).append('\'');
    localStringBuilder.append(", mVideoNext=").append(this.videoNext);
    localStringBuilder.append(", mVideoIsEnd=").append(this.videoIsEnd);
    localStringBuilder.append(", mVideoList=").append(this.videoList);
    localStringBuilder.append(", mToUid=").append(this.toUser);
    localStringBuilder.append(", mFromUid=").append(this.fromUser);
    localStringBuilder.append(", mGradeResult=").append(this.gradeResult);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
