/*
 * Records where a single finger goes down. If it lifts within 20 pixels of that point on both
 * axes, the focus view is shown at the lift point and the camera view is asked to focus. Events
 * with more than one finger are left to the other gestures.
 */
package com.tencent.mobileqq.richmedia.capture.gesture;

import android.view.MotionEvent;

import com.tencent.biz.qqstory.takevideo.CameraFocusView;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView;

/** A single tap on the preview focuses the camera there and shows the focus ring. */
public class CameraFocusGesture
  implements GLGestureListener
{
  private final CameraFocusView focusView;
  private float downX;
  private float downY;

  public CameraFocusGesture(CameraFocusView focusView)
  {
    this.focusView = focusView;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event, CameraCaptureView cameraView)
  {
    // Any event with more than one pointer is passed on, so a pinch never counts as a tap.
    if (event.getPointerCount() > 1) {
      return false;
    }
    switch (event.getActionMasked())
    {
    case MotionEvent.ACTION_DOWN:
      this.downX = event.getX();
      this.downY = event.getY();
      // Down is not consumed, so later gestures in the chain still see it.
      return false;
    case MotionEvent.ACTION_UP:
      // E.g. down at (100, 100) and up at (110, 95) is a tap; up at (125, 100) is a drag and is
      // passed on.
      if ((Math.abs(event.getX() - this.downX) < 20.0F) && (Math.abs(event.getY() - this.downY) < 20.0F))
      {
        this.focusView.showFocusAt(event.getX(), event.getY());
        cameraView.focus();
        return true;
      }
      return false;
    default:
      return false;
    }
  }
}
