package com.qq.story.interaction;

import com.tencent.biz.qqstory.base.BaseEvent;

/**
 * Copies the reply's paging fields, if there is a reply, so listeners can ask for the next page at next.
 */
public final class LightQAHandler$GetDetailEvent
  extends BaseEvent
{
  public int isEnd;
  public int next;

  public LightQAHandler$GetDetailEvent(LightQARspGetDetail detail)
  {
    if (detail != null) {
      this.isEnd = detail.isEnd;
      this.next = detail.next;
    }
  }

}
