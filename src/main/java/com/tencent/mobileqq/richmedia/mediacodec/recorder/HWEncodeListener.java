/*
 * Callbacks that HWVideoRecorder reports through. Mp4ReEncoder implements them and also passes
 * them on to its own listener.
 */
package com.tencent.mobileqq.richmedia.mediacodec.recorder;

/** Events of an HWVideoRecorder, on its thread: ready for frames, one frame taken, file written, failure. */
public interface HWEncodeListener
{
  void onEncodeStart();

  void onEncodeFrame();

  void onEncodeFinish(String path);

  void onEncodeError(int code, Throwable t);
}
