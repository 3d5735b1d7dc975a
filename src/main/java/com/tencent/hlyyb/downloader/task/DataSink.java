/*
 * Implemented by Downloader for one worker. It computes slices from its own written count, writes
 * at absolute file positions and never disables retries.
 */
package com.tencent.hlyyb.downloader.task;

import com.tencent.hlyyb.common.net.DnsRequester;
import com.tencent.hlyyb.downloader.resolve.AddressRecord;

/** Where a worker's slices come from and its bytes go. */
public interface DataSink
{
  /** The next range to read, or null when nothing is left. */
  DownloadSlice nextSlice(DownloadTask2 task);

  /**
   * When true, DownloadSlice.buildConnectionInfo gives a 60 s read timeout instead of 30 s.
   */
  boolean isRetryDisabled();

  /** Stores bytes read at position and moves the task's slice on. */
  boolean write(DownloadTask2 task, long position, byte[] buffer, int length, boolean allowRepeat);

  /** Judges a response before its body is read. */
  DnsRequester onResponse(DownloadTask2 task, AddressRecord source, int responseCode, long fileSize, String rangeInfo,
      String cookies, String ipList, String headers, String extraInfo);

  /** The task no longer reads its slice; what is left of it may be handed out again. */
  void releaseSlice(DownloadTask2 task);

  /**
   * Downloader sets the result here, closes the file and wakes await.
   */
  void onWorkerFinished(DownloadTask2 task);
}
