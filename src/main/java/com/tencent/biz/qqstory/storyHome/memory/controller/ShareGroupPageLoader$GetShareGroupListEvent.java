/*
 * The event that ShareGroupPageLoader dispatches for each response. tag lets a listener keep only
 * its own loader's pages, and shareGroupList stays empty when the page failed.
 */
package com.tencent.biz.qqstory.storyHome.memory.controller;

import com.tencent.biz.qqstory.base.BaseEvent;

import java.util.ArrayList;
import java.util.List;

/** A page of a member's share groups for the loader of tag: the groups, whether it was the first page, whether more follow. */
public class ShareGroupPageLoader$GetShareGroupListEvent
  extends BaseEvent
{
  public String tag;
  public List shareGroupList = new ArrayList();
  public boolean isFirstPage;
  public boolean isEnd;
}
