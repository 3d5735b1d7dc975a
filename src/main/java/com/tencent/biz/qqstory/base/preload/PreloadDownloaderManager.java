/*
 * Schedules the end of preloading on the main looper. onDestroy drops every pending stop, so none
 * runs after the manager is gone.
 */
package com.tencent.biz.qqstory.base.preload;

import android.os.Handler;
import android.os.Looper;

import com.tencent.biz.qqstory.model.IManager;

/** Story manager 6: the preloading of story videos; stopPreload ends it after a delay (ms). */
public class PreloadDownloaderManager
  implements IManager
{
  private final Handler handler = new Handler(Looper.getMainLooper());
  private volatile boolean preloading;

  public void onInit() {}

  public void stopPreload(long delay)
  {
    // Each call posts its own Runnable, so several calls leave several pending stops. onDestroy
    // clears all of them.
    this.handler.postDelayed(new Runnable()
    {
      public void run()
      {
        PreloadDownloaderManager.this.preloading = false;
      }
    }, delay);
  }

  public void onDestroy()
  {
    // Passing null removes every callback and message this handler posted.
    this.handler.removeCallbacksAndMessages(null);
  }
}
