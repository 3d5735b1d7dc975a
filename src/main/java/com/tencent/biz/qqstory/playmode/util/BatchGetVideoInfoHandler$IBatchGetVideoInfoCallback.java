/*
 * Callback interface for the answer to one BatchGetVideoInfoHandler request.
 */
package com.tencent.biz.qqstory.playmode.util;

import java.util.List;

/** The answer of a BatchGetVideoInfoHandler batch: the described videos, or a failure. */
public interface BatchGetVideoInfoHandler$IBatchGetVideoInfoCallback
{
  /**
   * videos is null on failure; isFirst is true when the batch began at index 0.
   */
  void onGetVideoInfo(boolean success, List videos, boolean isFirst);
}
