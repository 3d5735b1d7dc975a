/*
 * Called once per asynchronous scan, on the UI thread, even when the scan failed.
 */
package com.tencent.mobileqq.activity.photo;

/** Told when a MediaScanner has read a media file: the info it filled, and whether the file could be read. */
public interface MediaScanner$OnMediaInfoScannerListener
{
  void onMediaInfoChanged(LocalMediaInfo info, boolean result);
}
