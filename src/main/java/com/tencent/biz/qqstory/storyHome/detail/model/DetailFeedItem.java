/*
 * A data holder for one feed's likes and comments, kept as two sets. Callers fill the cached*
 * fields and the server fields separately. Every getter picks one set by the same useCache flag,
 * so a view can draw from the cache first and then draw again from the server set without copying
 * anything.
 */
package com.tencent.biz.qqstory.storyHome.detail.model;

import com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed as its detail (the comment popup) shows it: the feed, its likes and comments. Each is
 * kept twice, as read from the local cache and as the server last answered; useCache picks the
 * set. A count is the server's total, which may exceed the comments loaded so far.
 */
public class DetailFeedItem
{
  public VideoListFeedItem feedItem;
  /**
   * The lists are final and created here, so they are never null and are filled or cleared in
   * place. The getters return these very lists, not copies.
   */
  public final List cachedLikeList = new ArrayList();
  public final List likeList = new ArrayList();
  public int cachedLikeCount;
  public int likeCount;
  public final List cachedCommentList = new ArrayList();
  public final List commentList = new ArrayList();
  public int cachedCommentCount;
  public int commentCount;
  /**
   * Set once no more comments remain to load for that set, whatever the count says.
   */
  public boolean cachedCommentEnd;
  public boolean commentEnd;

  public DetailFeedItem(VideoListFeedItem feedItem)
  {
    this.feedItem = feedItem;
  }

  public List getLikeList(boolean useCache)
  {
    return useCache ? this.cachedLikeList : this.likeList;
  }

  public int getLikeCount(boolean useCache)
  {
    return useCache ? this.cachedLikeCount : this.likeCount;
  }

  public List getCommentList(boolean useCache)
  {
    return useCache ? this.cachedCommentList : this.commentList;
  }

  public int getCommentCount(boolean useCache)
  {
    return useCache ? this.cachedCommentCount : this.commentCount;
  }

  public boolean isCommentEnd(boolean useCache)
  {
    return useCache ? this.cachedCommentEnd : this.commentEnd;
  }
}
