package com.tencent.mobileqq.app;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mqq.manager.Manager;

/**
 * Manager 33: the close-friend requests whose pop-up the user put off ("next time", with the
 * message's seq and time), and the new friends whose became-friends cards were shown; kept in the
 * account's preferences.
 */
public class NewFriendManager
  implements Manager
{
  private final SharedPreferences prefs;

  public NewFriendManager(QQAppInterface app)
  {
    this.prefs = app.getApp().getSharedPreferences("new_friend_" + app.getCurrentAccountUin(), 0);
  }

  /** The request of uin (message msgSeq of msgTime) is to be shown again later. */
  public void delayRequest(long uin, long msgSeq, long msgTime)
  {
    this.prefs.edit().putString("delayed_" + uin, msgSeq + "," + msgTime).commit();
  }

  /** The request of uin was answered. */
  public void finishRequest(long uin)
  {
    this.prefs.edit().remove("delayed_" + uin).commit();
  }

  /** The request of uin is gone (its message no longer exists, or its time ran out). */
  public void clearRequest(long uin)
  {
    this.prefs.edit().remove("delayed_" + uin).commit();
  }

  public void markBecomeFriendsShown(List uins)
  {
    Set<String> shown = new HashSet<String>(this.prefs.getStringSet("become_shown", new HashSet<String>()));
    for (Object uin : uins) {
      shown.add(String.valueOf(uin));
    }
    this.prefs.edit().putStringSet("become_shown", shown).commit();
  }

  public void onDestroy() {}
}
