/*
 * Carries the response's error as errorInfo. nodes is set only when the loader received a
 * successful answer of the expected type.
 */
package com.tencent.biz.qqstory.network.handler;

import com.tencent.biz.qqstory.base.BaseEvent;
import com.tencent.biz.qqstory.base.ErrorMessage;

import java.util.List;

/** The next videos of activity feeds: LoadMoreResponseNodes, null when the request failed. */
public class ActivityFeedsVideoBatchLoader$ActivityFeedsVideoBatchEvent
  extends BaseEvent
{
  public List nodes;

  public ActivityFeedsVideoBatchLoader$ActivityFeedsVideoBatchEvent(ErrorMessage errorMessage)
  {
    this.errorInfo = errorMessage;
  }
}
