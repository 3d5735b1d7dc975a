/*
 * Subclass of WeakReferenceHandler that only passes the looper and callback up to it, adding
 * nothing.
 */
package com.tencent.util;

import android.os.Handler;
import android.os.Looper;

/** An MqqHandler that holds its callback weakly. */
public class MqqWeakReferenceHandler
  extends WeakReferenceHandler
{
  public MqqWeakReferenceHandler(Looper looper, Handler.Callback callback)
  {
    super(looper, callback);
  }
}
