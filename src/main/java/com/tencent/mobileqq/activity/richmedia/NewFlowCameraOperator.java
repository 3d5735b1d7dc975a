/*
 * Sizes the preview so it covers the screen, and turns a screen tap into a focus rectangle in
 * camera coordinates. setFrontCamera has to match the open camera, because it flips the tap area
 * vertically.
 */
package com.tencent.mobileqq.activity.richmedia;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Surface;

/**
 * The flow camera's geometry: the preview size fitted to the screen, the display's rotation, and
 * the camera area (-1000..1000 on both axes, as Camera.Area takes it) of a tap on the screen.
 */
public class NewFlowCameraOperator
{
  private static final int FOCUS_AREA = 200;
  public int previewWidth;
  public int previewHeight;
  private boolean frontCamera;

  public void setFrontCamera(boolean frontCamera)
  {
    this.frontCamera = frontCamera;
  }

  /** The preview (width, height of the camera's frame, turned by rotation) scaled to cover the screen. */
  public void adjustPreview(int width, int height, int screenWidth, int screenHeight)
  {
    // Non-positive sizes leave the previous preview size untouched.
    if ((width <= 0) || (height <= 0) || (screenWidth <= 0) || (screenHeight <= 0)) {
      return;
    }
    // The larger scale covers the screen and lets one side overflow: 720 x 1280 on a 1080 x 2340
    // screen gives a scale of 1.828 and a preview of 1316 x 2340.
    float scale = Math.max(screenWidth * 1.0F / width, screenHeight * 1.0F / height);
    this.previewWidth = Math.round(width * scale);
    this.previewHeight = Math.round(height * scale);
  }

  /** The display's rotation in degrees. */
  public int getDisplayRotation(Activity activity)
  {
    switch (activity.getWindowManager().getDefaultDisplay().getRotation())
    {
    case Surface.ROTATION_90:
      return 90;
    case Surface.ROTATION_180:
      return 180;
    case Surface.ROTATION_270:
      return 270;
    default:
      return 0;
    }
  }

  /** The camera area around a tap at (x, y) on a screen of the size, for the display rotation, scaled by coefficient. */
  public Rect calculateTapArea(float x, float y, int screenWidth, int screenHeight, int rotation, float coefficient)
  {
    // With coefficient 1 the area is 200 units wide, so half is 100.
    int half = (int)(FOCUS_AREA * coefficient / 2);
    // the tap in -1000..1000, turned into the camera's frame (the sensor lies 90 degrees from a portrait display)
    float nx = x / Math.max(1, screenWidth) * 2000 - 1000;
    float ny = y / Math.max(1, screenHeight) * 2000 - 1000;
    float cx;
    float cy;
    // Rotation 0 takes the 90 case: a centre tap gives (0, 0) and Rect(-100, -100, 100, 100).
    switch ((rotation + 90) % 360)
    {
    case 90:
      cx = ny;
      cy = -nx;
      break;
    case 180:
      cx = -nx;
      cy = -ny;
      break;
    case 270:
      cx = -ny;
      cy = nx;
      break;
    default:
      cx = nx;
      cy = ny;
      break;
    }
    if (this.frontCamera) {
      cy = -cy;
    }
    int left = clamp((int)cx - half);
    int top = clamp((int)cy - half);
    // Clamping can shrink the area at an edge. A top-left tap with rotation 0 gives cx -1000 and
    // cy 1000, and so Rect(-1000, 900, -800, 1000).
    return new Rect(left, top, clamp(left + 2 * half), clamp(top + 2 * half));
  }

  private static int clamp(int value)
  {
    return Math.max(-1000, Math.min(1000, value));
  }
}
