/*
 * Plain mutable fields that describe a feed, plus two derived reads. getOwner returns the user
 * item untyped, and isMyFeedItem asks that item whether it is the signed-in user.
 */
package com.tencent.biz.qqstory.storyHome.model;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;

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
  /** 1: a special feed, which shows its update time instead of its videos' times. */
  public int specialType;
  /** The feed's day (yyyyMMdd) and its owner. */
  public String date;
  public QQUserUIItem mUserUIItem;
  /** The owner's id, the url the feed's jump button opens, and when the feed was last updated (s). */
  public String ownerId;
  public String jumpUrl;
  public long updateTime;
  /** 1 when the viewer likes the feed. */
  public int mHadLike;

  /** The feed's owner (a QQUserUIItem). */
  public Object getOwner()
  {
    return this.mUserUIItem;
  }

  /** Whether the feed is the signed-in user's own. */
  public boolean isMyFeedItem()
  {
    // A feed with no owner set counts as not mine instead of throwing.
    return (this.mUserUIItem != null) && (this.mUserUIItem.isMe());
  }
}
