/*
 * Counts down whole seconds with a main-looper Handler that reposts one Runnable every 1000 ms.
 * Each run lowers remainSeconds and calls the callback's onTick, or onFinish once the count
 * reaches zero. startCountdown first cancels any running countdown, so only one tick chain exists.
 * The view's text is not changed here; updating it is left to the callback.
 */
package com.tencent.mobileqq.structmsg.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that counts seconds down: the callback hears each second left and the end.
 */
public class CountdownTextView
  extends TextView
{
  private final Handler handler = new Handler(Looper.getMainLooper());
  private CountdownTextView$TimerCallback callback;
  private long remainSeconds;
  private final Runnable tick = new Runnable()
  {
    public void run()
    {
      CountdownTextView.this.onTick();
    }
  };

  public CountdownTextView(Context context)
  {
    super(context);
  }

  public CountdownTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public CountdownTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public void startCountdown(long seconds, CountdownTextView$TimerCallback callback)
  {
    // Cancelling first means a restart never leaves two tick chains running at once.
    cancelCountdown();
    this.remainSeconds = seconds;
    this.callback = callback;
    // Zero or a negative count ends at once: onFinish runs synchronously on the caller's thread,
    // and no tick is posted.
    if (seconds <= 0L)
    {
      if (callback != null) {
        callback.onFinish();
      }
      return;
    }
    this.handler.postDelayed(this.tick, 1000L);
  }

  public void cancelCountdown()
  {
    this.handler.removeCallbacks(this.tick);
    // Clearing the callback as well means a cancelled countdown delivers no later onTick or
    // onFinish.
    this.callback = null;
  }

  private void onTick()
  {
    // Example: startCountdown(3) gives onTick(2) after one second, onTick(1) after two, and
    // onFinish after three. onTick is never called with 0.
    this.remainSeconds -= 1L;
    CountdownTextView$TimerCallback cb = this.callback;
    if (this.remainSeconds <= 0L)
    {
      // The callback is cleared before onFinish runs, so a startCountdown called from inside
      // onFinish keeps its new callback.
      this.callback = null;
      if (cb != null) {
        cb.onFinish();
      }
      return;
    }
    if (cb != null) {
      cb.onTick(this.remainSeconds);
    }
    this.handler.postDelayed(this.tick, 1000L);
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Only the pending tick is removed; remainSeconds and the callback stay. The countdown
    // therefore does not resume on reattach, and its onFinish never comes unless startCountdown is
    // called again.
    this.handler.removeCallbacks(this.tick);
  }
}
