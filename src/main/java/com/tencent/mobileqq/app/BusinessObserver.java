/*
 * A single callback: type selects the event, isSuccess tells whether it worked, and data carries
 * whatever that type's sender put there.
 */
package com.tencent.mobileqq.app;

/** Observer of a BusinessHandler's notifyUI, registered with QQAppInterface.addObserver. */
public interface BusinessObserver
{
  void onUpdate(int type, boolean isSuccess, Object data);
}
