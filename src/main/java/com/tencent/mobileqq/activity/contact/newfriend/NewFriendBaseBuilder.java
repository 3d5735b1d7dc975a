/*
 * Holds what every row builder needs, the context, app, owning adapter and the row's message, all
 * fixed at construction; subclasses supply getView and may override isValidate and onDestroy.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.adapter.SystemMsgListAdapter;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.newfriend.NewFriendMessage;

/** Builds the view of one new-friend list row (its message) for SystemMsgListAdapter. */
public abstract class NewFriendBaseBuilder
{
  protected Context context;
  protected QQAppInterface app;
  protected SystemMsgListAdapter adapter;
  protected NewFriendMessage message;

  public NewFriendBaseBuilder(Context context, QQAppInterface app, SystemMsgListAdapter adapter, NewFriendMessage message)
  {
    this.context = context;
    this.app = app;
    this.adapter = adapter;
    this.message = message;
  }

  public abstract View getView(int position, View convertView);

  /** False when the row has nothing to show and the adapter should leave it out. */
  public boolean isValidate()
  {
    return true;
  }

  /**
   * Does nothing by default; subclasses that hold resources release them here.
   */
  public void onDestroy() {}
}
