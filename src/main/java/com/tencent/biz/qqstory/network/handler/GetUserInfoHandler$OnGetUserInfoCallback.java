/*
 * Called after the event has been dispatched, on the same thread, with the same event object.
 */
package com.tencent.biz.qqstory.network.handler;

/** Told when the users a GetUserInfoHandler asked for came back (or did not). */
public interface GetUserInfoHandler$OnGetUserInfoCallback
{
  void onGetUserInfo(GetUserInfoHandler$UpdateUserInfoEvent event);
}
