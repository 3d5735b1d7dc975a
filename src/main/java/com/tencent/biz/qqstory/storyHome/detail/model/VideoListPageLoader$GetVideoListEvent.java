/*
 * The result event for one page of a feed's videos.
 */
package com.tencent.biz.qqstory.storyHome.detail.model;

import com.tencent.biz.qqstory.base.BaseEvent;
import com.tencent.biz.qqstory.base.ErrorMessage;

import java.util.ArrayList;
import java.util.List;

/** A page of a feed's videos: videoList is the page, isEnd whether it was the last. */
public class VideoListPageLoader$GetVideoListEvent
  extends BaseEvent
{
  /**
   * This takes the value errorInfo has when the event is built; a later assignment to errorInfo is
   * not reflected here.
   */
  public ErrorMessage errorMessage = this.errorInfo;
  public String feedId;
  public boolean isFirstPage;
  public boolean isEnd;
  public List videoList = new ArrayList();
}
