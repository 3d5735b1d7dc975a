/*
 * Posts values and errors to the main looper before passing them on. A null host means they are
 * always passed on. Otherwise hostGone is checked on the UI thread when the post runs, and a
 * collected host stops the chain there, so the observer gets neither onNext nor onError.
 */
package com.tribe.async.reactive;

import android.os.Handler;
import android.os.Looper;
import java.lang.ref.WeakReference;

/**
 * Moves the stream to the UI thread. Given a host, the value (or error) is dropped once the host
 * is gone.
 */
public class UIThreadOffFunction<T>
  extends StreamFunction<T, T>
{
  private final WeakReference<Object> hostRef;
  private final boolean hasHost;
  
  public UIThreadOffFunction(Object host)
  {
    this.hostRef = new WeakReference<Object>(host);
    this.hasHost = host != null;
  }
  
  private void post(Runnable r)
  {
    new Handler(Looper.getMainLooper()).post(r);
  }
  
  private boolean hostGone()
  {
    return this.hasHost && this.hostRef.get() == null;
  }
  
  protected void call(final T in)
  {
    post(new Runnable()
    {
      public void run()
      {
        if (!UIThreadOffFunction.this.hostGone()) {
          UIThreadOffFunction.this.notifyResult(in);
        }
      }
    });
  }
  
  protected void passError(final Error error)
  {
    post(new Runnable()
    {
      public void run()
      {
        if (!UIThreadOffFunction.this.hostGone()) {
          UIThreadOffFunction.this.notifyError(error);
        }
      }
    });
  }
}
