/*
 * Keeps one shared camera reference behind a singleton and turns zoom-bar levels into the camera's
 * zoom steps; CameraProxy sets the reference when it opens a camera and clears it on release. Both
 * instance methods are synchronized, so a zoom never runs while the reference is being swapped.
 */
package com.tencent.mobileqq.shortvideo.mediadevice;

import android.hardware.Camera;

/**
 * The camera open now (the capture screens set it when they open one), zoomed from the zoom bar:
 * bar levels 0..maxZoom map onto the camera's own zoom range.
 */
public class CameraControl
{
  /** The extra naming the camera a capture asks for: 1 front, 2 back. */
  public static final String CAMERA_ID_KEY = "camera_id";
  /** The zoom bar's highest level. */
  public static int maxZoom = 100;
  private static final CameraControl INSTANCE = new CameraControl();
  private Camera camera;

  public static CameraControl getInstance()
  {
    return INSTANCE;
  }

  public synchronized void setCamera(Camera camera)
  {
    this.camera = camera;
  }

  /** Zooms to a bar level; false when no camera is open or it cannot zoom. */
  public synchronized boolean setZoom(int level)
  {
    if (this.camera == null) {
      return false;
    }
    Camera.Parameters parameters = this.camera.getParameters();
    if ((!parameters.isZoomSupported()) || (maxZoom <= 0)) {
      return false;
    }
    // Levels outside 0..maxZoom are clamped, so with maxZoom 100 a level of -5 acts as 0 and 150
    // acts as 100.
    int clamped = Math.max(0, Math.min(maxZoom, level));
    // The scaling is linear: with maxZoom 100 and a camera maximum of 30, level 50 gives round(50
    // * 30 / 100f) = 15.
    parameters.setZoom(Math.round(clamped * parameters.getMaxZoom() / (float)maxZoom));
    this.camera.setParameters(parameters);
    return true;
  }

  public boolean resetZoom()
  {
    return setZoom(0);
  }
}
