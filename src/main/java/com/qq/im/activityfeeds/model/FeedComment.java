/*
 * A comment activity feed item, filled from the feed_comment part of a protobuf ActivityFeedNode.
 * It takes the node's type and time, then the part's id, paging values, videos, target user,
 * commenting user and comment text. The commenting user is also appended to a private list.
 * getFeedId and getVideoList fall back to an empty string and a new empty list until the feed is
 * filled.
 */
package com.qq.im.activityfeeds.model;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$FeedComment;

import java.util.ArrayList;
import java.util.List;

public class FeedComment
  extends BaseActivityFeed
{
  public QQUserUIItem fromUser;
  public String commentContent;
  public int feedTime;
  public String feedId;
  /**
   * Each fillFromNode call appends fromUser here, so filling the same object twice leaves two
   * entries.
   */
  private List<QQUserUIItem> fromUserList = new ArrayList(1);
  public int feedType;
  public QQUserUIItem toUser;
  public List<StoryVideoItem> videoList;
  public int videoIsEnd;
  public int videoNext;
  
  @Override
  public void fillFromNode(qqstory_struct$ActivityFeedNode paramActivityFeedNode)
  {
    this.feedType = paramActivityFeedNode.feed_type.get();
    this.feedTime = paramActivityFeedNode.feed_time.get();
    qqstory_struct$FeedComment localFeedComment = paramActivityFeedNode.feed_comment.get();
    // feed_id arrives as bytes and is decoded as UTF-8; comment_content is decoded the same way
    // below.
    this.feedId = localFeedComment.feed_id.get().toStringUtf8();
    this.videoNext = localFeedComment.video_next.get();
    this.videoIsEnd = localFeedComment.video_isend.get();
    this.videoList = StoryVideoItem.convertFromFeedList(localFeedComment.video_list.get());
    QQUserUIItem localQQUserUIItem = new QQUserUIItem();
    localQQUserUIItem.convertFrom(localFeedComment.to_uid);
    this.toUser = localQQUserUIItem;
    // A second new item is built, so toUser and fromUser are always separate objects.
    localQQUserUIItem = new QQUserUIItem();
    localQQUserUIItem.convertFrom(localFeedComment.from_uid);
    this.fromUser = localQQUserUIItem;
    this.fromUserList.add(this.fromUser);
    this.commentContent = localFeedComment.comment_content.get().toStringUtf8();
  }
  
  @Override
  public int getFeedTime()
  {
    return this.feedTime;
  }
  
  @Override
  public String getFeedId()
  {
    // The empty-string fallback keeps the id non-null for callers such as
    // ActivityFeedsManager.requestMoreVideos.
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
    // fromUser prints as mFromUid, and the comment text is printed in single quotes.
    StringBuilder localStringBuilder = new StringBuilder("FeedComment{");
    localStringBuilder.append("mType=").append(this.feedType);
    localStringBuilder.append(", mFeedTime=").append(this.feedTime);
    localStringBuilder.append(", mFeedId='").append(this.feedId).append('\'');
    localStringBuilder.append(", mVideoNext=").append(this.videoNext);
    localStringBuilder.append(", mVideoIsEnd=").append(this.videoIsEnd);
    localStringBuilder.append(", mVideoList=").append(this.videoList);
    localStringBuilder.append(", mToUid=").append(this.toUser);
    localStringBuilder.append(", mFromUid=").append(this.fromUser);
    localStringBuilder.append(", mCommentContent='").append(this.commentContent).append('\'');
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
