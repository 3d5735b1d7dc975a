/*
 * Defines the callbacks a BaseNewFriendView uses to reach its host: the app and activity, plus
 * signals for going back, cancelling and becoming ready.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import android.app.Activity;

import com.tencent.mobileqq.app.QQAppInterface;

public abstract interface BaseNewFriendView$INewFriendContext
{
  public abstract QQAppInterface getApp();
  
  public abstract void onCancelled();
  
  public abstract boolean isFinishing();
  
  public abstract void goBack();
  
  public abstract void onReady();
  
  public abstract Activity getActivity();
}
