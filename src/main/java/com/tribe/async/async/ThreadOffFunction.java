/*
 * Hands both values and earlier errors to a Bosses worker before passing them on, so every later
 * step of the stream starts on a pool thread, whichever way the chain went.
 */
package com.tribe.async.async;

import com.tribe.async.reactive.StreamFunction;

/** Moves the stream off the UI thread onto a Bosses worker; type is the caller's thread kind. */
public class ThreadOffFunction<T>
  extends StreamFunction<T, T>
{
  public ThreadOffFunction(int type) {}
  
  protected void call(final T in)
  {
    Bosses.get().execute(new Runnable()
    {
      public void run()
      {
        ThreadOffFunction.this.notifyResult(in);
      }
    });
  }
  
  protected void passError(final Error error)
  {
    Bosses.get().execute(new Runnable()
    {
      public void run()
      {
        ThreadOffFunction.this.notifyError(error);
      }
    });
  }
}
