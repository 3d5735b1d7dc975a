/*
 * Builds one square shutter view and turns its tap into a photo and its long press into video
 * recording. A long click switches touchMode to recording. From then on the screen routes touches
 * through handleGesture and consumeTouch, and lifting or cancelling the finger ends the video
 * through stopRecording. Every start is gated by touchEnabled and the listener's isValidate, plus
 * isCapturing for photos or isRecordingSupported for video. pause ends a running recording before
 * it disables touches, and resume enables them again.
 */
package com.tencent.mobileqq.richmedia.capture.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qim.R;

/**
 * The shutter of the capture screens: a tap takes a photo, a hold records a video until the
 * finger is lifted. While recording, the whole screen's touches belong to it (touch mode 1).
 */
public class QIMCameraCaptureButtonLayout
  extends FrameLayout
  implements View.OnClickListener, View.OnLongClickListener
{
  public static final int TOUCH_MODE_IDLE = 0;
  public static final int TOUCH_MODE_RECORDING = 1;

  /**
   * Public so the screen can block the shutter; pause clears it and resume sets it.
   */
  public boolean touchEnabled = true;
  private final TextView shutter;
  private QIMCameraCaptureButtonLayout$CaptureButtonListener listener;
  private CameraCaptureView cameraView;
  private int touchMode = TOUCH_MODE_IDLE;

  public QIMCameraCaptureButtonLayout(Context context)
  {
    this(context, null);
  }

  public QIMCameraCaptureButtonLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.shutter = new TextView(context);
    this.shutter.setId(R.id.camera_shutter);
    this.shutter.setText(R.string.camera_shutter);
    this.shutter.setGravity(Gravity.CENTER);
    this.shutter.setBackgroundResource(R.drawable.camera_shutter_bg);
    this.shutter.setOnClickListener(this);
    this.shutter.setOnLongClickListener(this);
    // 72 dp in pixels, e.g. density 3 gives a 216 px square.
    int size = (int)(72 * context.getResources().getDisplayMetrics().density);
    addView(this.shutter, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
  }

  public void setup(QIMCameraCaptureButtonLayout$CaptureButtonListener listener, CameraCaptureView cameraView)
  {
    this.listener = listener;
    this.cameraView = cameraView;
  }

  public View getShutter()
  {
    return this.shutter;
  }

  public int getTouchMode()
  {
    return this.touchMode;
  }

  @Override
  public void onClick(View v)
  {
    // No photo while the listener is missing or not ready, or while a capture is already running.
    if ((!this.touchEnabled) || (this.listener == null) || (!this.listener.isValidate()) || (this.listener.isCapturing())) {
      return;
    }
    this.listener.onPhotoButtonClicked();
  }

  @Override
  public boolean onLongClick(View v)
  {
    // Returning false lets Android fire onClick when the finger lifts, so a hold on a device
    // without recording support becomes a photo tap.
    if ((!this.touchEnabled) || (this.listener == null) || (!this.listener.isValidate()) || (!this.listener.isRecordingSupported())) {
      return false;
    }
    this.touchMode = TOUCH_MODE_RECORDING;
    this.shutter.setBackgroundColor(getResources().getColor(R.color.camera_shutter_recording));
    this.listener.onVideoStartClicked();
    // Returning true keeps the click from also firing when the finger lifts after the hold.
    return true;
  }

  /** A touch the screen did not use: taken while recording. */
  public boolean consumeTouch(MotionEvent event)
  {
    // While recording, touches the screen did not use are swallowed so nothing else reacts to
    // them.
    return this.touchMode == TOUCH_MODE_RECORDING;
  }

  /** Each touch of the screen, before its views: while recording, lifting the finger stops the video. */
  public boolean handleGesture(MotionEvent event)
  {
    if (this.touchMode != TOUCH_MODE_RECORDING) {
      return false;
    }
    int action = event.getActionMasked();
    // Move and other events are consumed with no action; only up or cancel ends the recording.
    if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) {
      stopRecording();
    }
    return true;
  }

  private void stopRecording()
  {
    // The mode goes back to idle before the listener hears stop and idle, so a callback that
    // checks getTouchMode already sees idle.
    this.touchMode = TOUCH_MODE_IDLE;
    this.shutter.setBackgroundResource(R.drawable.camera_shutter_bg);
    if (this.listener != null) {
      this.listener.onVideoStopClicked();
      this.listener.onCaptureIdle();
    }
  }

  public void resume()
  {
    this.touchEnabled = true;
  }

  /** Leaving the screen ends a recording. */
  public void pause()
  {
    if (this.touchMode == TOUCH_MODE_RECORDING) {
      stopRecording();
    }
    this.touchEnabled = false;
  }

  /**
   * Returns to idle without onVideoStopClicked or onCaptureIdle; the listener hears only
   * onCaptureReset.
   */
  public void reset()
  {
    this.touchMode = TOUCH_MODE_IDLE;
    this.shutter.setBackgroundResource(R.drawable.camera_shutter_bg);
    if (this.listener != null) {
      this.listener.onCaptureReset();
    }
  }
}
