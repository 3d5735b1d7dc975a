/*
 * A singleton Dispatcher that delivers on the calling thread. dispatch asks each subscriber for
 * its accepted classes and calls handleDispatch once if the event is an instance of any of them.
 * Subscribers live in a copy-on-write list, so registering or unregistering during a dispatch
 * leaves the loop in progress untouched. Delayed events are posted to the main looper and
 * dispatched there.
 */
package com.tribe.async.dispatch;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's event dispatcher. */
public final class Dispatchers
  implements Dispatcher
{
  private static final Dispatchers INSTANCE = new Dispatchers();
  private final CopyOnWriteArrayList<Dispatcher.Subscriber> subscribers = new CopyOnWriteArrayList<Dispatcher.Subscriber>();
  
  private Dispatchers() {}
  
  public static Dispatcher get()
  {
    return INSTANCE;
  }
  
  public void dispatch(Dispatcher.Dispatchable event)
  {
    for (Dispatcher.Subscriber subscriber : this.subscribers)
    {
      // A fresh list per subscriber per event, so accept is asked every time and may change its
      // answer.
      List<Class<? extends Dispatcher.Dispatchable>> accepted = new ArrayList<Class<? extends Dispatcher.Dispatchable>>();
      subscriber.accept(accepted);
      for (Class<? extends Dispatcher.Dispatchable> cls : accepted) {
        if (cls != null && cls.isInstance(event))
        {
          subscriber.handleDispatch(event);
          // The break keeps a subscriber that lists several matching classes from receiving the
          // event twice.
          break;
        }
      }
    }
  }
  
  public void dispatchDelayed(final Dispatcher.Dispatchable event, long delayMillis)
  {
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
    {
      public void run()
      {
        Dispatchers.this.dispatch(event);
      }
    }, delayMillis);
  }
  
  public void registerSubscriber(Dispatcher.Subscriber subscriber)
  {
    // A second registration of the same subscriber is ignored.
    this.subscribers.addIfAbsent(subscriber);
  }
  
  public void registerSubscriber(String group, Dispatcher.Subscriber subscriber)
  {
    registerSubscriber(subscriber);
  }
  
  public void unRegisterSubscriber(Dispatcher.Subscriber subscriber)
  {
    this.subscribers.remove(subscriber);
  }
}
