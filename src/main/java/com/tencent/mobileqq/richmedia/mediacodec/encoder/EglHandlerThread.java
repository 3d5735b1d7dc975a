/*
 * A HandlerThread with one Handler made lazily on its looper. HWVideoRecorder posts all its
 * encoding work to it and starts the thread before the first getHandler.
 */
package com.tencent.mobileqq.richmedia.mediacodec.encoder;

import android.os.Handler;
import android.os.HandlerThread;

/** The thread the encoders run on, with a handler to post to once started. */
public class EglHandlerThread extends HandlerThread
{
  private Handler handler;

  public EglHandlerThread(String name, Object sharedContext)
  {
    super(name);
  }

  public synchronized Handler getHandler()
  {
    // getLooper needs a started thread; the synchronized check makes every caller share one
    // handler.
    if (handler == null)
      handler = new Handler(getLooper());
    return handler;
  }
}
