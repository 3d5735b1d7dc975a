/*
 * The one callback type CameraExceptionHandler posts to; step is the label the failing CameraProxy
 * call passes, such as "open" or "preview".
 */
package com.tencent.mobileqq.shortvideo.mediadevice;

/** Told, on the handler's thread, that the camera failed: the step that failed and its error. */
public interface CameraExceptionHandler$Callback
{
  void onCameraException(String step, Throwable error);
}
