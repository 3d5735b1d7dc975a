/*
 * A plain value holder filled by FramePerformanceMonitor; toString gives, for example, "fps=30.0
 * frames=45 duration=1500".
 */
package com.tencent.mobileqq.ar;

/** One measurement of the preview's frame rate: frames counted, over how long, and the rate. */
public class GapDataCollector$RefreshData
{
  public int frames;
  public long durationMs;
  public float fps;

  @Override
  public String toString()
  {
    return "fps=" + this.fps + " frames=" + this.frames + " duration=" + this.durationMs;
  }
}
