/*
 * Stateless helper that snaps any camera angle to a right angle for the encoder.
 */
package com.tencent.mobileqq.activity.richmedia.view;

/** The recording session's values: the encoder's orientation for a camera angle. */
public class CameraFilterGLView$SVRecordSessionParam
{
  /** The camera angle as the encoder takes it: 0, 90, 180 or 270. */
  public static int getEncodeOrientation(int cameraAngle)
  {
    // The double modulo maps negatives into 0..359, then integer division rounds down to a
    // multiple of 90: -90 gives 270, 450 gives 90, and 135 gives 90.
    return ((cameraAngle % 360) + 360) % 360 / 90 * 90;
  }
}
