/*
 * Maps a servlet result bundle to one of two hooks by type: type 1 hands over the bundle's nick
 * string, type 2 only the success flag; other types are ignored.
 */
package com.tencent.mobileqq.relation;

import android.os.Bundle;

import mqq.observer.BusinessObserver;

/** Results of WXRelationServlet: 1 the messenger account linked to this one ("nick", "" for none), 2 a link made. */
public class WXRelationObserver
  implements BusinessObserver
{
  public void onReceive(int type, boolean isSuccess, Bundle data)
  {
    if (type == 1) {
      onQueryWxRelation(isSuccess, data.getString("nick"));
    } else if (type == 2) {
      onBindWxRelation(isSuccess);
    }
  }

  public void onQueryWxRelation(boolean isSuccess, String nick) {}

  public void onBindWxRelation(boolean isSuccess) {}
}
