/*
 * onFinish may run at once, inside startCountdown, when no seconds are left.
 */
package com.tencent.mobileqq.structmsg.widget;

/**
 * Hears a CountdownTextView: each second left, then the end.
 */
public interface CountdownTextView$TimerCallback
{
  void onTick(long remainSeconds);

  void onFinish();
}
