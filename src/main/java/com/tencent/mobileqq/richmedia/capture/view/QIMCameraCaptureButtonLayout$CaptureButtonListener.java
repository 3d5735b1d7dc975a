/*
 * QIMCameraCaptureButtonLayout calls these. The is-methods gate the shutter's tap and hold, and
 * the on-methods report what the shutter did or how it was reset.
 */
package com.tencent.mobileqq.richmedia.capture.view;

/** What the capture button asks and tells: may it shoot, may it record, is a capture running; a tap, a hold and its release, back to idle. */
public interface QIMCameraCaptureButtonLayout$CaptureButtonListener
{
  boolean isValidate();

  boolean isRecordingSupported();

  boolean isEffectsEnabled();

  boolean isCapturing();

  void onPhotoButtonClicked();

  void onVideoStartClicked();

  void onVideoStopClicked();

  void onCaptureIdle();

  void onCaptureReset();
}
