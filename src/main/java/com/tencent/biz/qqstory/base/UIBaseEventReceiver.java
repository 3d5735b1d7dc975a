/*
 * Splits each delivered story event by its errorInfo: subclasses implement onEvent for successes
 * and onEventError for failures, and deliver calls one of them.
 */
package com.tencent.biz.qqstory.base;

import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

/** A UI-thread receiver of story events that hands failed events (errorInfo not 0) to onEventError. */
public abstract class UIBaseEventReceiver<T extends IEventReceiver, E extends BaseEvent>
  extends QQUIEventReceiver<T, E>
{
  public UIBaseEventReceiver(T receiver)
  {
    super(receiver);
  }
  
  public abstract void onEvent(T receiver, E event);
  
  public abstract void onEventError(T receiver, E event);
  
  protected void deliver(T receiver, E event)
  {
    // Only a nonzero errorCode counts as failure. An event whose errorInfo was left at its default
    // goes to onEvent.
    if (event.errorInfo.isFail()) {
      onEventError(receiver, event);
    } else {
      onEvent(receiver, event);
    }
  }
}
