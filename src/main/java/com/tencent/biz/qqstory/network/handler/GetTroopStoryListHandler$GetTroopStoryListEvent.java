/*
 * Carries one page's answer. key lets listeners of several lists pick their own events, and
 * errorMessage and errorInfo hold the same object.
 */
package com.tencent.biz.qqstory.network.handler;

import com.tencent.biz.qqstory.base.BaseEvent;
import com.tencent.biz.qqstory.base.ErrorMessage;

import java.util.List;

/** A page of a troop's story list, sent under the key of the list that asked for it. */
public class GetTroopStoryListHandler$GetTroopStoryListEvent
  extends BaseEvent
{
  public String key;
  public ErrorMessage errorMessage;
  public List itemList;
  public boolean hasMore;
  public int cookie;
  public int fetchStage;
  public boolean endReached;
  public boolean hasHeader;

  public GetTroopStoryListHandler$GetTroopStoryListEvent(String key, ErrorMessage errorMessage)
  {
    this.key = key;
    this.errorMessage = errorMessage;
    this.errorInfo = errorMessage;
  }
}
