/*
 * Receives a place lookup's outcome on the main thread, together with the session that asked for
 * it.
 */
package com.tencent.biz.qqstory.model.lbs;

import java.util.List;

public interface LbsManager$POIListRequestCallback
{
  /** result 0 with the places nearest first; any other result with none. */
  void onPOIListRequestResult(int result, LbsManager$POIListRequestSession session, List list);
}
