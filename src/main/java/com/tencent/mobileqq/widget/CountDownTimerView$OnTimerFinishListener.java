/*
 * Callback that the countdown timer calls when its time runs out, if the listener is still
 * reachable.
 */
package com.tencent.mobileqq.widget;

public interface CountDownTimerView$OnTimerFinishListener {
    void onTimerFinish();
}
