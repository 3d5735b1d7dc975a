/*
 * The renderer thread calls onFrame once per frame, while a main-thread handler runs measure every
 * interval; both touch frames and since under the monitor's lock. start resets the window and
 * schedules the first tick, each tick schedules the next, and stop halts the chain.
 */
package com.tencent.mobileqq.ar;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Measures the preview's frame rate: the renderer counts each frame (onFrame), and every interval
 * the rate is handed to the callback.
 */
public class FramePerformanceMonitor
{
  private final Handler handler = new Handler(Looper.getMainLooper());
  private int interval = 1000;
  private FramePerformanceMonitor$Callback callback;
  private int frames;
  private long since;
  private boolean running;
  private final Runnable tick = new Runnable()
  {
    public void run()
    {
      measure();
    }
  };

  public void setInterval(int interval)
  {
    this.interval = interval;
  }

  public void setCallback(FramePerformanceMonitor$Callback callback)
  {
    this.callback = callback;
  }

  public synchronized void onFrame()
  {
    this.frames++;
  }

  public void start()
  {
    this.running = true;
    synchronized (this)
    {
      this.frames = 0;
      this.since = SystemClock.uptimeMillis();
    }
    this.handler.postDelayed(this.tick, this.interval);
  }

  public void stop()
  {
    this.running = false;
    this.handler.removeCallbacks(this.tick);
  }

  private void measure()
  {
    // A tick already running when stop is called ends here, without reporting or posting again.
    if (!this.running) {
      return;
    }
    GapDataCollector$RefreshData data = new GapDataCollector$RefreshData();
    synchronized (this)
    {
      long now = SystemClock.uptimeMillis();
      data.frames = this.frames;
      data.durationMs = now - this.since;
      // For example, 45 frames over 1500 ms give 30 fps; a zero duration gives 0 instead of
      // dividing by zero.
      data.fps = data.durationMs > 0 ? data.frames * 1000.0F / data.durationMs : 0.0F;
      // The window restarts even when nothing is reported, so each measurement covers one interval
      // only.
      this.frames = 0;
      this.since = now;
    }
    // An interval without frames means no preview ran: nothing to judge.
    if ((this.callback != null) && (data.frames > 0)) {
      this.callback.onRefresh(data);
    }
    // The interval is read at each post, so setInterval takes effect from the next tick.
    this.handler.postDelayed(this.tick, this.interval);
  }
}
