/*
 * result starts as a fresh ErrorMessage, so it is not null unless reassigned; toString leaves it
 * out.
 */
package com.tencent.biz.qqstory.network.handler;

import com.tencent.biz.qqstory.base.BaseEvent;
import com.tencent.biz.qqstory.base.ErrorMessage;

/** The account joined (type 1), changed (2) or left (3) a share group, with the answer's result. */
public class JoinShareGroupHandler$JoinOrExitShareGroupEvent
  extends BaseEvent
{
  public ErrorMessage result = new ErrorMessage();
  public int type;
  public String shareGroupId;

  public String toString()
  {
    return "JoinOrExitShareGroupEvent{type=" + this.type + ", shareGroupId=" + this.shareGroupId + "}";
  }
}
