/*
 * Tracks the distance between the first two pointers. Each move scales the zoom by the ratio of
 * the new distance to the previous one, then takes the new distance as the next base.
 */
package com.tencent.mobileqq.richmedia.capture.gesture;

import android.view.MotionEvent;

import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView;

/** Two-finger pinch on the preview zooms the camera by the change of the fingers' distance. */
public class CameraZoomGesture
  implements GLGestureListener
{
  private final CameraCaptureView cameraView;
  private float startDistance;

  public CameraZoomGesture(CameraCaptureView cameraView)
  {
    this.cameraView = cameraView;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event, CameraCaptureView view)
  {
    if (event.getPointerCount() < 2) {
      // The reset makes the next two-finger event take a fresh base instead of comparing with an
      // old pinch.
      this.startDistance = 0.0F;
      return false;
    }
    float dx = event.getX(0) - event.getX(1);
    float dy = event.getY(0) - event.getY(1);
    float distance = (float)Math.sqrt(dx * dx + dy * dy);
    if ((event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) || (this.startDistance <= 0.0F))
    {
      // The first event of a pinch only sets the base; no zoom is applied yet.
      this.startDistance = distance;
      return true;
    }
    if (event.getActionMasked() == MotionEvent.ACTION_MOVE)
    {
      // E.g. fingers moving from 200 to 220 pixels apart pass 1.1; moving back to 200 then passes
      // about 0.91.
      this.cameraView.zoomBy(distance / this.startDistance);
      this.startDistance = distance;
    }
    return true;
  }
}
