/*
 * Overrides touch dispatch so that one listener can consume touches before any child view sees
 * them.
 */
package com.qq.im.capture.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The root of a capture screen: every touch is first offered to the capture button's listener,
 * which takes it while the shutter is held; the rest go to the children.
 */
public class CaptureRootView
  extends FrameLayout
{
  private CaptureRootView$OnCaptureButtonTouchListener captureButtonTouchListener;

  public CaptureRootView(Context context)
  {
    super(context);
  }

  public CaptureRootView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setCaptureButtonTouchListener(CaptureRootView$OnCaptureButtonTouchListener listener)
  {
    this.captureButtonTouchListener = listener;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // Checked on every event, down, move and up alike. When it returns true the children get
    // nothing, not even a cancel, so a gesture it takes partway through leaves the children with
    // an unfinished one.
    if ((this.captureButtonTouchListener != null) && (this.captureButtonTouchListener.onTouchGesture(event))) {
      return true;
    }
    return super.dispatchTouchEvent(event);
  }
}
