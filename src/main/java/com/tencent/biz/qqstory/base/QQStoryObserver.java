/*
 * Turns the handler's generic notifyUI calls into typed callbacks. onUpdate casts the Object[]
 * payload according to the type constant and calls the matching method for subclasses to override.
 * The empty defaults let a subclass handle only the answers it needs.
 */
package com.tencent.biz.qqstory.base;

import com.tencent.biz.qqstory.pgc.model.UserInfo;
import com.tencent.mobileqq.app.BusinessObserver;

import java.util.List;

/**
 * The answers of QQStoryHandler (handler 98) on the UI thread: the users asked for, a follow
 * change, a page of search results.
 */
public class QQStoryObserver
  implements BusinessObserver
{
  /**
   * These constants must match the types QQStoryHandler passes to notifyUI, and each payload's
   * order must match the casts in onUpdate.
   */
  public static final int TYPE_GET_USER_INFO = 1;
  public static final int TYPE_FOLLOW = 2;
  public static final int TYPE_SEARCH = 3;

  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    // data must be an Object[]. The casts assume the handler's payload order, so changing one side
    // without the other throws ClassCastException.
    Object[] args = (Object[])data;
    switch (type)
    {
    case TYPE_GET_USER_INFO:
      onGetUserInfo(isSuccess, (List<UserInfo>)args[0]);
      return;
    case TYPE_FOLLOW:
      onFollowStatusChanged(isSuccess, (Boolean)args[0], (Integer)args[1], (String)args[2]);
      return;
    case TYPE_SEARCH:
      onSearchResult(isSuccess, (List<UserInfo>)args[0], (String)args[1], (Boolean)args[2]);
      return;
    // Unknown types are ignored.
    default:
    }
  }

  /** The users asked for with requestUserInfo (empty when the request failed). */
  public void onGetUserInfo(boolean isSuccess, List<UserInfo> users) {}

  /** A follow (isFollow) or unfollow of the account unionId of the given type. */
  public void onFollowStatusChanged(boolean isSuccess, boolean isFollow, int type, String unionId) {}

  /** One page of search results; nextCookie asks for the next page, isEnd when there is none. */
  public void onSearchResult(boolean isSuccess, List<UserInfo> users, String nextCookie, boolean isEnd) {}
}
