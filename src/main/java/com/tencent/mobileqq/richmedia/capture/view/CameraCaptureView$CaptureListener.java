/*
 * Callbacks from CameraCaptureView, which checks for a missing listener before each call. They
 * cover the camera's lifecycle, then capture start, progress, results and errors.
 */
package com.tencent.mobileqq.richmedia.capture.view;

/** Told what a CameraCaptureView's camera and captures do. */
public interface CameraCaptureView$CaptureListener
{
  void onCameraReady();

  void onFirstFrameShown();

  void onCameraError();

  void onCameraSwitched(boolean isFront);

  void onCameraStopped();

  void onCameraDestroy();

  void onZoomChanged(int zoomType, int zoom);

  void onCaptureStarted();

  void onPhotoCaptured(CameraCaptureView$PhotoCaptureResult result);

  void onRecordingStart();

  void onProgress(long durationMs);

  void onRecordingStop();

  void onVideoCaptured(CameraCaptureView$VideoCaptureResult result);

  /**
   * Codes sent by the view: 1 no camera open, 2 a capture already running, 3 photo not saved, 4
   * recording could not start, 5 recording stopped without a usable file.
   */
  void onCaptureError(int errorCode);
}
