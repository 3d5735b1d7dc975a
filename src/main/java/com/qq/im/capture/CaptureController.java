/*
 * Tracks the capture state through the lifecycle calls the camera makes. start and releaseCapture
 * go to idle, onPreviewStart to preview, and onEnterVideoMode to video. stopCapture goes to
 * stopped unless exited, and onResume brings stopped back to idle. stopCapture cannot leave exit,
 * though start, release and releaseCapture still reset it.
 */
package com.qq.im.capture;

import android.view.View;

import com.tencent.common.app.AppInterface;

/**
 * The flow camera's capture controls over the preview (its root view): their visibility, the
 * beauty level chosen, and the capture's state: idle (0), previewing (1), recording a video (2),
 * stopped (3), exited (4).
 */
public class CaptureController
{
  public static final int STATE_IDLE = 0;
  public static final int STATE_PREVIEW = 1;
  public static final int STATE_VIDEO = 2;
  public static final int STATE_STOPPED = 3;
  public static final int STATE_EXIT = 4;
  public AppInterface app;
  private final View rootView;
  private int state = STATE_IDLE;
  private int beautyLevel;

  public CaptureController(AppInterface app, View rootView)
  {
    this.app = app;
    this.rootView = rootView;
  }

  public int getState()
  {
    return this.state;
  }

  public int getBeautyLevel()
  {
    return this.beautyLevel;
  }

  public void setBeautyLevel(int level)
  {
    this.beautyLevel = level;
  }

  /** Shows or hides the controls (the root view's children stay as they are). */
  public void setVisibility(int visibility)
  {
    // A null root view makes this do nothing.
    if (this.rootView != null) {
      this.rootView.setVisibility(visibility);
    }
  }

  /** The controls' visibility while a photo is taken. */
  public void setViewVisibility(int visibility)
  {
    setVisibility(visibility);
  }

  public void start()
  {
    this.state = STATE_IDLE;
  }

  public void onResume()
  {
    // Only a stopped capture is reset; an exited one stays exited.
    if (this.state == STATE_STOPPED) {
      this.state = STATE_IDLE;
    }
  }

  public void onPreviewStart()
  {
    this.state = STATE_PREVIEW;
  }

  public void onEnterVideoMode()
  {
    this.state = STATE_VIDEO;
  }

  public void stopCapture()
  {
    // Keeps STATE_EXIT, so a stop after exit is not brought back to idle by onResume.
    if (this.state != STATE_EXIT) {
      this.state = STATE_STOPPED;
    }
  }

  public void stop()
  {
    stopCapture();
  }

  /** Back while recording a video goes back to the preview; otherwise the camera handles it. */
  public boolean onBackPressed()
  {
    // Returning true tells the caller the back press was consumed here.
    if (this.state == STATE_VIDEO)
    {
      this.state = STATE_PREVIEW;
      return true;
    }
    return false;
  }

  public void releaseCapture()
  {
    this.state = STATE_IDLE;
  }

  public void release()
  {
    this.state = STATE_IDLE;
    // Unlike releaseCapture, this also resets the chosen beauty level to 0.
    this.beautyLevel = 0;
  }

  public void exit()
  {
    this.state = STATE_EXIT;
  }
}
