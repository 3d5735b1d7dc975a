/*
 * Drives a CountDownTimerView. Each tick rewrites the view's text as its prefix followed by
 * HH:MM:SS, and the finish listener is called at the end. The view and the listener are held only
 * through weak references, so the caller must keep them reachable elsewhere.
 */
package com.tencent.mobileqq.widget;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

public class CountDownTimerView$CountDownForText extends CountDownTimer {

    private WeakReference viewRef;
    private WeakReference listenerRef;

    public CountDownTimerView$CountDownForText(long millisInFuture, long countDownInterval, CountDownTimerView view, CountDownTimerView$OnTimerFinishListener onFinishedListener) {
        super(millisInFuture, countDownInterval);
        viewRef = new WeakReference(view);
        listenerRef = new WeakReference(onFinishedListener);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        CountDownTimerView view = (CountDownTimerView) viewRef.get();
        if (view != null) {
            // Example: 3725400 ms gives 3725 s, so second 5 and minute 62. The hour is then 1 and
            // the minute becomes 2, giving "01:02:05". Hours are not capped; 100 hours prints
            // "100:00:00".
            int countDown = (int) (millisUntilFinished / 1000);
            int minute = countDown / 60;
            int second = countDown % 60;
            int hour = minute / 60;
            minute %= 60;
            // The prefix is kept out of the format string, so a '%' in it is shown as written.
            view.setText(view.prefixWording + String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second)}));
        } else {
            // Once the view has been collected there is nothing to update, so the timer is
            // cancelled and further ticks stop.
            cancel();
        }
    }

    @Override
    public void onFinish() {
        CountDownTimerView$OnTimerFinishListener listener = (CountDownTimerView$OnTimerFinishListener) listenerRef.get();
        // The listener may already have been collected, and then the end passes without a
        // callback.
        if (listener != null) {
            listener.onTimerFinish();
        }
    }
}
