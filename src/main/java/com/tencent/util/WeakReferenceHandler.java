/*
 * Handler that forwards each message to a Handler.Callback held through a WeakReference, so queued
 * messages never keep the callback alive.
 */
package com.tencent.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.lang.ref.WeakReference;
import mqq.os.MqqHandler;

/** A Handler that holds its callback weakly, so a pending message does not keep its owner alive. */
public class WeakReferenceHandler
  extends MqqHandler
{
  private final WeakReference<Handler.Callback> callbackRef;
  
  public WeakReferenceHandler(Handler.Callback callback)
  {
    this.callbackRef = new WeakReference<Handler.Callback>(callback);
  }
  
  public WeakReferenceHandler(Looper looper, Handler.Callback callback)
  {
    super(looper);
    this.callbackRef = new WeakReference<Handler.Callback>(callback);
  }
  
  public void handleMessage(Message msg)
  {
    Handler.Callback callback = this.callbackRef.get();
    // Once the callback is collected the message is dropped; the caller must hold the callback
    // strongly for as long as messages should arrive.
    if (callback != null) {
      callback.handleMessage(msg);
    }
  }
}
