/*
 * Routes the servlet's results by type to three no-op hooks for subclasses to override; other
 * types are ignored.
 */
package com.qq.im.capture.friend.observer;

import android.os.Bundle;

import mqq.observer.BusinessObserver;

/**
 * Results of AddFriendsServlet, on the UI thread: 102 the batch add (param_response_uins, the uins
 * added), 103 an undecided list page, 106 the friend notify data.
 */
public class AddFriendsObserver
  implements BusinessObserver
{
  public void onReceive(int type, boolean isSuccess, Bundle data)
  {
    if (type == 102) {
      // A null bundle or missing key gives null uins, even on success.
      onBatchAddFriends(isSuccess, data == null ? null : data.getLongArray("param_response_uins"));
    } else if (type == 103) {
      onUndecidedList(isSuccess);
    } else if (type == 106) {
      onTransData(isSuccess);
    }
  }

  public void onBatchAddFriends(boolean isSuccess, long[] uins) {}

  public void onUndecidedList(boolean isSuccess) {}

  public void onTransData(boolean isSuccess) {}
}
