/*
 * Implementations are asked in the proxy's list order, so returning true also hides the event from
 * every later one.
 */
package com.tencent.mobileqq.richmedia.capture.gesture;

import android.view.MotionEvent;

import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView;

/** A gesture on the capture preview: handed each touch the capture button left; returns true when it used it. */
public interface GLGestureListener
{
  boolean onTouchEvent(MotionEvent event, CameraCaptureView cameraView);
}
