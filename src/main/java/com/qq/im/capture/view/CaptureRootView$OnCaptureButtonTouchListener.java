/*
 * A single callback that decides, event by event, whether the capture button consumes a touch.
 */
package com.qq.im.capture.view;

import android.view.MotionEvent;

/** Offered each touch of a CaptureRootView first; returns true to take it. */
public interface CaptureRootView$OnCaptureButtonTouchListener
{
  boolean onTouchGesture(MotionEvent event);
}
