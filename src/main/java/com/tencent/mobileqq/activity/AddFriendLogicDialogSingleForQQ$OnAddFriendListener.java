/*
 * Callback interface that reports whether an add-friend request succeeded.
 */
package com.tencent.mobileqq.activity;

public abstract interface AddFriendLogicDialogSingleForQQ$OnAddFriendListener
{
  public abstract void onAddFriendResult(boolean success);
}
