/*
 * Keeps one process-wide ordered list of gestures. Registration ignores nulls and duplicates. Each
 * event walks the list until one gesture returns true.
 */
package com.tencent.mobileqq.richmedia.capture.gesture;

import android.view.MotionEvent;

import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView;

import java.util.ArrayList;

/** Hands the touches of the capture preview to the gestures the capture screen set, in their order, until one uses a touch. */
public class GLGestureProxy
{
  private static final GLGestureProxy INSTANCE = new GLGestureProxy();
  private final ArrayList<GLGestureListener> listeners = new ArrayList<GLGestureListener>();

  public static GLGestureProxy getInstance()
  {
    return INSTANCE;
  }

  public void setListener(GLGestureListener listener)
  {
    // Adding a gesture that is already present keeps it at its first position.
    if ((listener != null) && (!this.listeners.contains(listener))) {
      this.listeners.add(listener);
    }
  }

  public void removeListener(GLGestureListener listener)
  {
    this.listeners.remove(listener);
  }

  public void removeAllListener()
  {
    this.listeners.clear();
  }

  /** Touches while recording (touch mode 1) or with touch disabled reach no gesture. */
  public boolean onTouchEvent(MotionEvent event, int touchMode, boolean touchEnabled, CameraCaptureView cameraView)
  {
    if ((!touchEnabled) || (touchMode != 0)) {
      return false;
    }
    // The loop runs over a copy, so a gesture may add or remove listeners during dispatch without
    // breaking it.
    for (GLGestureListener listener : new ArrayList<GLGestureListener>(this.listeners)) {
      if (listener.onTouchEvent(event, cameraView)) {
        return true;
      }
    }
    return false;
  }
}
