/*
 * ACTION_DOWN schedules startRecording after the long-press timeout. ACTION_UP cancels it and
 * either ends the recording it began or, if it never fired, takes a photo. ACTION_CANCEL ends a
 * recording but never takes a photo, and every action returns true so the view keeps this gesture.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.qq.im.QIMFlowCameraActivity;

/**
 * The shutter: a tap takes a photo; holding it records a video from the long-press timeout on,
 * until it is let go.
 */
public class CameraTouchListener
  implements View.OnTouchListener
{
  private final QIMFlowCameraActivity activity;
  /**
   * True only between startRecording firing and the end of the touch; at release it decides
   * between a photo and a video.
   */
  private boolean recording;
  private final Runnable startRecording = new Runnable()
  {
    public void run()
    {
      CameraTouchListener.this.recording = true;
      CameraTouchListener.this.activity.isRecordingVideo = true;
      CameraTouchListener.this.activity.shootShortVideo();
    }
  };

  public CameraTouchListener(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public boolean onTouch(View v, MotionEvent event)
  {
    switch (event.getActionMasked())
    {
    case MotionEvent.ACTION_DOWN:
      this.activity.obtainVelocityTracker();
      // Reset on every press so that a previous gesture cannot turn this tap into a video.
      this.recording = false;
      v.postDelayed(this.startRecording, ViewConfiguration.getLongPressTimeout());
      return true;
    case MotionEvent.ACTION_UP:
      // Removed first so that a pending start cannot fire after the finger is up.
      v.removeCallbacks(this.startRecording);
      if (this.recording)
      {
        this.recording = false;
        this.activity.isRecordingVideo = false;
        this.activity.finishShootShortVideo();
      }
      else
      {
        this.activity.shootPhoto();
      }
      return true;
    case MotionEvent.ACTION_CANCEL:
      v.removeCallbacks(this.startRecording);
      if (this.recording)
      {
        this.recording = false;
        this.activity.isRecordingVideo = false;
        this.activity.finishShootShortVideo();
      }
      return true;
    default:
      return true;
    }
  }
}
