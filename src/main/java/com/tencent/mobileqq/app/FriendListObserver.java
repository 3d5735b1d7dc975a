/*
 * Routes FriendListHandler's notifyUI calls to typed callbacks. onUpdate takes the type, casts the
 * data, and calls the matching protected hook. The hooks do nothing here, so a subclass overrides
 * only the ones it needs. Types 5, 6 and 8 carry a single value and cast data directly. The
 * others, except the two that ignore data, unpack an Object array by position. A type with no case
 * is ignored.
 */
package com.tencent.mobileqq.app;

import java.util.List;
import java.util.Map;

/** Observer of FriendListHandler; each answer reaches the method of its type. */
public class FriendListObserver
  implements BusinessObserver
{
  public static final int TYPE_ADD_FRIEND = 1;
  public static final int TYPE_HANDLE_APPLY = 2;
  public static final int TYPE_SET_REMARK = 3;
  public static final int TYPE_SET_SPECIAL_FOCUS = 4;
  public static final int TYPE_NICK_NAMES = 5;
  public static final int TYPE_FRIEND_INFO = 6;
  public static final int TYPE_SEARCH = 7;
  public static final int TYPE_FRIEND_ADDED = 8;
  public static final int TYPE_SYSTEM_MSG = 9;
  public static final int TYPE_ADD_FRIEND_INFO = 10;
  /** TroopManager's group list came (no data); RoamSettingController set a group's message mode (troopUin, mode). */
  public static final int TYPE_TROOP_LIST = 11;
  public static final int TYPE_TROOP_MSG_FILTER = 12;
  
  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    // a is null when data is not an array. The cases that index a therefore need the sender to
    // pass an Object array, or they throw NullPointerException.
    Object[] a = data instanceof Object[] ? (Object[])data : null;
    switch (type)
    {
    case TYPE_ADD_FRIEND: 
      onAddFriendResult(isSuccess, (String)a[0], ((Boolean)a[1]).booleanValue());
      return;
    case TYPE_HANDLE_APPLY: 
      onHandleFriendApply(isSuccess, (String)a[0], ((Boolean)a[1]).booleanValue());
      return;
    case TYPE_SET_REMARK: 
      onSetRemark(isSuccess, (String)a[0], (String)a[1]);
      return;
    case TYPE_SET_SPECIAL_FOCUS: 
      onSetSpecialFocus(isSuccess, (String)a[0], ((Boolean)a[1]).booleanValue());
      return;
    case TYPE_NICK_NAMES: 
      onGetNickNames(isSuccess, (Map<String, String>)data);
      return;
    case TYPE_FRIEND_INFO: 
      onGetFriendInfo(isSuccess, (String)data);
      return;
    case TYPE_SEARCH: 
      onSearchFriend(isSuccess, (String)a[0], ((Long)a[1]).longValue(), (List<String>)a[2], (List<String>)a[3], a[4]);
      return;
    case TYPE_FRIEND_ADDED: 
      onAddFriend((String)data);
      return;
    case TYPE_SYSTEM_MSG: 
      // These two types ignore data; their callbacks get only the success flag, or nothing more.
      onGetFriendSystemMsg(isSuccess);
      return;
    case TYPE_ADD_FRIEND_INFO: 
      onGetAddFriendInfo(isSuccess, (String)a[0], ((Boolean)a[1]).booleanValue());
      return;
    case TYPE_TROOP_LIST: 
      onUpdateTroopList(isSuccess);
      return;
    case TYPE_TROOP_MSG_FILTER: 
      // The data is expected as {troopUin, Integer mode}.
      onSetTroopMsgFilter(isSuccess, (String)a[0], ((Integer)a[1]).intValue());
      return;
    }
  }
  
  protected void onUpdateTroopList(boolean isSuccess) {}

  /** mode: 1 receive and notify, 2 receive silently, 3 block, 4 into the troop assistant. */
  protected void onSetTroopMsgFilter(boolean isSuccess, String troopUin, int mode) {}

  /** added: uin is a friend now; else the application waits for uin's answer. */
  protected void onAddFriendResult(boolean isSuccess, String uin, boolean added) {}
  
  /**
   * agree is what was asked for, not the outcome; isSuccess tells whether the server took the
   * answer.
   */
  protected void onHandleFriendApply(boolean isSuccess, String uin, boolean agree) {}
  
  protected void onSetRemark(boolean isSuccess, String uin, String remark) {}
  
  protected void onSetSpecialFocus(boolean isSuccess, String uin, boolean on) {}
  
  protected void onGetNickNames(boolean isSuccess, Map<String, String> nicks) {}
  
  /**
   * Stored data has changed only if the call succeeded and uin is still a friend.
   */
  protected void onGetFriendInfo(boolean isSuccess, String uin) {}
  
  /**
   * On failure the lists are empty rather than null. request is the object that was passed to
   * searchFriend.
   */
  protected void onSearchFriend(boolean isSuccess, String keyword, long searchId, List<String> uins, List<String> nicks, Object request) {}
  
  /** What adding uin takes is known (isFriend: uin is a friend already); the seats are in FriendsManager. */
  protected void onGetAddFriendInfo(boolean isSuccess, String uin, boolean isFriend) {}
  
  /** uin was stored as a new friend. */
  protected void onAddFriend(String uin) {}
  
  /** The friend applications that wait for an answer were fetched (FriendsManager.getFriendSystemMsgs). */
  protected void onGetFriendSystemMsg(boolean isSuccess) {}
}
