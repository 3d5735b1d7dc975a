package com.tencent.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.lang.ref.WeakReference;
import mqq.os.MqqHandler;

/** An MqqHandler that holds its callback weakly. */
public class MqqWeakReferenceHandler
  extends MqqHandler
{
  private final WeakReference<Handler.Callback> callbackRef;
  
  public MqqWeakReferenceHandler(Looper looper, Handler.Callback callback)
  {
    super(looper);
    this.callbackRef = new WeakReference<Handler.Callback>(callback);
  }
  
  public void handleMessage(Message msg)
  {
    Handler.Callback callback = this.callbackRef.get();
    if (callback != null) {
      callback.handleMessage(msg);
    }
  }
}
