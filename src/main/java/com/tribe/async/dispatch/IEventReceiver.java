/*
 * QQUIEventReceiver checks isValidate on the UI thread just before each delivery.
 */
package com.tribe.async.dispatch;

/** The owner of an event receiver; it gets no events once it is no longer valid. */
public interface IEventReceiver
{
  boolean isValidate();
}
