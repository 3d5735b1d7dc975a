/*
 * Filters broadcasts down to type 1 and passes only the success flag to onFeedListUpdated, which
 * subclasses override; the bundle is ignored.
 */
package com.qq.im.capture.feed;

import android.os.Bundle;

import mqq.observer.BusinessObserver;

/** Told by QIMCaptureBannerManager when a load of the feed list ends. */
public class QIMCaptureFeedObserver
  implements BusinessObserver
{
  public static final int TYPE_FEED_LIST = 1;

  public void onFeedListUpdated(boolean isSuccess) {}

  @Override
  public void onReceive(int type, boolean isSuccess, Bundle data)
  {
    if (type == TYPE_FEED_LIST) {
      onFeedListUpdated(isSuccess);
    }
  }
}
