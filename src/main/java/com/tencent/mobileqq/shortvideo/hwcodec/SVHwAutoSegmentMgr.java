/*
 * Tracks how far a hardware-encoded recording has got by counting whole slices of the presend
 * length as progress reports arrive.
 */
package com.tencent.mobileqq.shortvideo.hwcodec;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Cuts a hardware-encoded recording into segments for sending while recording: the encoder it
 * feeds, the recording's length, and the segment reached by progress and frame.
 */
public class SVHwAutoSegmentMgr
{
  /**
   * An AtomicReference, so the encoder can be set and read from different threads.
   */
  public final AtomicReference<SVHwEncoder> hwEncoderRef = new AtomicReference<SVHwEncoder>();
  private long durationMs;
  private int segment;
  private int lastFrame;

  public void setDuration(long durationMs)
  {
    this.durationMs = durationMs;
  }

  /** A new segment starts each time the presend slice length (ms) is passed. */
  public void updateSegment(int progressMs, int frameIndex)
  {
    int slice = HwEnvData.presendSliceDurationMs > 0 ? HwEnvData.presendSliceDurationMs : 1500;
    // Example: with a slice of 1500, progress 3200 gives 2; if segment was 1, it becomes 2 and
    // lastFrame takes the frame index. The segment never decreases, so late or repeated reports
    // change nothing.
    int reached = progressMs / slice;
    if (reached > this.segment)
    {
      this.segment = reached;
      this.lastFrame = frameIndex;
    }
  }
}
