/*
 * An event bus: subscribers register, report the event classes they take through accept, and
 * receive matching events in handleDispatch. dispatchDelayed schedules the same delivery after a
 * delay.
 */
package com.tribe.async.dispatch;

import java.util.List;

/** Hands each dispatched event to the subscribers that accept its class. */
public interface Dispatcher
{
  void dispatch(Dispatchable event);
  
  void dispatchDelayed(Dispatchable event, long delayMillis);
  
  void registerSubscriber(Subscriber subscriber);
  
  /** Registers under a group name; events dispatched without a group reach every group. */
  void registerSubscriber(String group, Subscriber subscriber);
  
  void unRegisterSubscriber(Subscriber subscriber);
  
  /** An event. */
  public static interface Dispatchable {}
  
  public static interface Subscriber
  {
    /** Adds the event classes this subscriber takes (an event of a subclass matches too). */
    void accept(List<Class<? extends Dispatchable>> eventClasses);
    
    /**
     * Called at most once per event, after one of the accepted classes matched it.
     */
    void handleDispatch(Dispatchable event);
  }
}
