/*
 * Receives each non-empty measurement on the main thread, once per interval.
 */
package com.tencent.mobileqq.ar;

/** Given the preview's frame rate after each measured interval. */
public interface FramePerformanceMonitor$Callback
{
  void onRefresh(GapDataCollector$RefreshData data);
}
