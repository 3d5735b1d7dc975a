/*
 * Feeds each touch to a platform GestureDetector that has this object as its listener. When the
 * detector reports a double tap, the camera view last handed in is told to switch cameras. The
 * view is stored on every event, so the switch acts on the view of the event being handled.
 */
package com.tencent.mobileqq.richmedia.capture.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView;

/** A double tap on the preview switches between the front and back cameras. */
public class CameraSwitchGesture
  extends GestureDetector.SimpleOnGestureListener
  implements GLGestureListener
{
  private final GestureDetector detector;
  private CameraSwitchGesture$DoubleClickCallback callback;
  private CameraCaptureView cameraView;

  public CameraSwitchGesture(Context context)
  {
    this.detector = new GestureDetector(context, this);
  }

  public void setDoubleClickCallback(CameraSwitchGesture$DoubleClickCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event, CameraCaptureView view)
  {
    // The view is saved before detection because onDoubleTap receives only the event.
    this.cameraView = view;
    return this.detector.onTouchEvent(event);
  }

  @Override
  public boolean onDoubleTap(MotionEvent e)
  {
    // Without a callback set or a view seen, the double tap is not consumed and no switch happens.
    if ((this.callback == null) || (this.cameraView == null)) {
      return false;
    }
    this.cameraView.switchCamera();
    return true;
  }
}
