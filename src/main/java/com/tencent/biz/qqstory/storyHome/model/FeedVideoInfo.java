/*
 * Mutable paging state, one per feed and source, kept by FeedVideoManager. mVideoSeq is -1 until a
 * list has come, and videoList is filled in place.
 */
package com.tencent.biz.qqstory.storyHome.model;

import java.util.ArrayList;
import java.util.List;

/** The videos of a feed loaded so far: mVideoSeq is the list's version, cookie and isEnd its paging. */
public class FeedVideoInfo
{
  public final String feedId;
  public final int feedSource;
  public long mVideoSeq = -1L;
  public String cookie;
  public boolean isEnd;
  public final List videoList = new ArrayList();

  public FeedVideoInfo(String feedId, int feedSource)
  {
    this.feedId = feedId;
    this.feedSource = feedSource;
  }
}
