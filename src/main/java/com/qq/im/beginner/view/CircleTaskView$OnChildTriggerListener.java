/*
 * Callback for CircleTaskView taps; type is always index + 1, and event is the ACTION_UP that
 * triggered the call.
 */
package com.qq.im.beginner.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told which task child of a CircleTaskView was tapped: its index and its task type.
 */
public abstract interface CircleTaskView$OnChildTriggerListener
{
  public abstract void onChildTrigger(View child, int index, int type, MotionEvent event);
}
