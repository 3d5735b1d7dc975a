/*
 * The result holder for one home feed page. The error is fixed at construction, while the flags
 * and the feeds list are set afterwards, the list in place.
 */
package com.tencent.biz.qqstory.storyHome.model;

import com.tencent.biz.qqstory.base.ErrorMessage;

import java.util.ArrayList;
import java.util.List;

/** A page of story home feeds: its error, whether it is the first page and whether it is the last. */
public class HomeFeedData
{
  public final ErrorMessage errorInfo;
  public boolean isFirstPage;
  public boolean isEnd;
  public final List feeds = new ArrayList();

  public HomeFeedData(ErrorMessage errorInfo)
  {
    this.errorInfo = errorInfo;
  }
}
