/*
 * Callback interface whose implementer receives the four notifications below. This code fixes no
 * order among them.
 */
package com.tencent.mobileqq.model;

/** Told by PhoneContactManagerImp of the phone book's bind state and updates. */
public interface PhoneContactManager$IPhoneContactListener
{
  void onStateChanged(int state);
  
  void onUpdateFinished(boolean isSuccess, int count);
  
  void onCodeReceived(int code);
  
  void onTimeUpdated(long timestamp);
}
