/*
 * Callback of SmsContent, called once per new inbox message, oldest first.
 */
package com.tencent.mobileqq.app.utils;

/** Told by SmsContent of each new text message: its sender and its body. */
public interface SMSBodyObserver
{
  void handleMessage(String sender, String body);
}
