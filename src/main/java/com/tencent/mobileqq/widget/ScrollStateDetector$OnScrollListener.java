/*
 * Receives both the previous and the new state, so a listener can react to particular transitions.
 */
package com.tencent.mobileqq.widget;

import android.view.View;

/** Told when ScrollStateDetector's state (0 idle, 1 dragging, 2 flinging) changes. */
public interface ScrollStateDetector$OnScrollListener
{
  void onScrollStateChanged(View view, int oldState, int newState);
}
