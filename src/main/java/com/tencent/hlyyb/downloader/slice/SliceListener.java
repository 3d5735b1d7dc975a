/*
 * Implemented by Downloader, which ignores onAddress, refuses every handOver and stores the ttl.
 */
package com.tencent.hlyyb.downloader.slice;

import com.tencent.hlyyb.downloader.task.DownloadSlice;

/** The download's side of the sibling tasks: a ready address, handing a slice over, the resolver's ttl. */
public interface SliceListener
{
  void onAddress(String url, SliceTask task);

  boolean handOver(DownloadSlice range, SliceTask task);

  void updateTtl(long ttl);
}
