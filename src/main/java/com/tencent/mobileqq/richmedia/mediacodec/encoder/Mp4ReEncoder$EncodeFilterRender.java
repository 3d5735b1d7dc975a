/*
 * Mp4ReEncoder calls it once per decoded frame, on the recorder's thread.
 */
package com.tencent.mobileqq.richmedia.mediacodec.encoder;

/** Draws over one decoded frame before it is encoded; returns the texture to encode. */
public interface Mp4ReEncoder$EncodeFilterRender
{
  int onDrawFrame(int texId, long timestampNs);
}
