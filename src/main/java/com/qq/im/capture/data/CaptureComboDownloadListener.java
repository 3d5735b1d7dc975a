/*
 * Passed to a piece's setDownloadListener. Each call passes the piece itself, so one listener can
 * serve many pieces.
 */
package com.qq.im.capture.data;

/** Hears a combo's download: started, finished, failed with an error code. */
public interface CaptureComboDownloadListener
{
  void onDownloadStart(CaptureComboBase combo);

  void onDownloadSuccess(CaptureComboBase combo);

  void onDownloadError(CaptureComboBase combo, int errorCode);
}
