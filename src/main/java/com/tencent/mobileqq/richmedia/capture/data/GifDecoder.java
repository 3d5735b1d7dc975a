/*
 * Contract for sticker frame sources: init before use, ask for frames by timestamp, release when
 * done.
 */
package com.tencent.mobileqq.richmedia.capture.data;

import android.graphics.Bitmap;

/** Frames of an animated sticker by time, for drawing it into an exported video. */
public interface GifDecoder
{
  void init();

  /** The frame at the given time in nanoseconds, or null when there is none. */
  Bitmap getNextGifFrame(long timestampNs);

  void release();
}
