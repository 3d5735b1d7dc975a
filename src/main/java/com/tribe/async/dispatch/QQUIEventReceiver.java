/*
 * A subscriber base that posts every dispatched event to the main looper. There, if the weakly
 * held owner still exists and isValidate is true, it calls deliver, which by default calls
 * onEvent. The check runs at delivery time, not at dispatch time, so an owner invalidated in
 * between is skipped. accept reports the single class from acceptEventClass.
 */
package com.tribe.async.dispatch;

import android.os.Handler;
import android.os.Looper;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A subscriber that hands its events to onEvent on the UI thread, together with its owner. The
 * owner is held weakly; once it is gone or no longer valid, events are dropped.
 */
public abstract class QQUIEventReceiver<T extends IEventReceiver, E extends Dispatcher.Dispatchable>
  implements Dispatcher.Subscriber
{
  protected final String TAG = "Q.qqstory.event." + getClass().getSimpleName();
  protected final WeakReference<T> mRef;
  
  public QQUIEventReceiver(T receiver)
  {
    this.mRef = new WeakReference<T>(receiver);
  }
  
  public abstract Class acceptEventClass();
  
  public abstract void onEvent(T receiver, E event);
  
  public void accept(List<Class<? extends Dispatcher.Dispatchable>> eventClasses)
  {
    Class cls = acceptEventClass();
    // When acceptEventClass returns null, nothing is added, so the dispatcher never hands this
    // receiver an event.
    if (cls != null) {
      eventClasses.add(cls);
    }
  }
  
  /** Called on the UI thread for a valid owner; subclasses may route some events elsewhere. */
  protected void deliver(T receiver, E event)
  {
    onEvent(receiver, event);
  }
  
  public void handleDispatch(final Dispatcher.Dispatchable event)
  {
    new Handler(Looper.getMainLooper()).post(new Runnable()
    {
      public void run()
      {
        T receiver = QQUIEventReceiver.this.mRef.get();
        if (receiver != null && receiver.isValidate()) {
          QQUIEventReceiver.this.deliver(receiver, (E)event);
        }
      }
    });
  }
}
