/*
 * Shows a countdown in a TextView through a CountDownForText timer started by startCountDown. The
 * running flag turns repeated starts into no-ops until cancelCountDown clears it. Ending on its
 * own does not clear the flag, so cancelCountDown must be called before a new countdown can start.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.qphone.base.util.QLog;

public class CountDownTimerView extends TextView {
    private CountDownTimerView$CountDownForText timer;
    public String prefixWording;
    private boolean running;

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The prefix starts empty so that the first tick does not show "null" before the time.
        prefixWording = "";
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        prefixWording = "";
    }

    public CountDownTimerView(Context context) {
        super(context);
        prefixWording = "";
    }

    public void startCountDown(long futureTime, CountDownTimerView$OnTimerFinishListener onFinishedListener) {
        if(!running) {
            // This branch is reached only while not running. It cancels a timer left from an
            // earlier countdown before replacing it.
            if (timer != null) {
                timer.cancel();
            }
            if (QLog.isColorLevel()) {
                QLog.d("CountDownTimerView", 2, "startCountDown, futureTIme = " + futureTime + "ms");
            }
            // futureTime is a duration in milliseconds counted from now. The 1000 ms interval
            // gives one text update per second.
            timer = new CountDownTimerView$CountDownForText(futureTime, 1000, this, onFinishedListener);
            timer.start();
            running = true;
        }
    }

    public void setPrefixWording(String wording) {
        // Null is ignored and the previous prefix is kept. The new prefix appears at the next
        // tick.
        if (wording != null) {
            prefixWording = wording;
        }
    }

    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        // The flag is cleared even when no timer was ever started, so a later startCountDown
        // always proceeds.
        running = false;
    }
}
