/*
 * Moves a camera failure to the given Handler's thread by posting the callback instead of calling
 * it. The callback therefore always runs on that handler's looper, after the failing call has
 * already returned.
 */
package com.tencent.mobileqq.shortvideo.mediadevice;

import android.os.Handler;

/** Hands a camera failure to its callback on the handler's thread. */
public class CameraExceptionHandler
{
  private final Handler handler;
  private final CameraExceptionHandler$Callback callback;

  public CameraExceptionHandler(Handler handler, CameraExceptionHandler$Callback callback)
  {
    this.handler = handler;
    this.callback = callback;
  }

  public void onException(final String step, final Throwable error)
  {
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        CameraExceptionHandler.this.callback.onCameraException(step, error);
      }
    });
  }
}
