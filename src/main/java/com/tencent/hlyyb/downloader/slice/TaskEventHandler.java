/*
 * SliceTask.run calls this with the address, as host or host:port, once its socket connect
 * succeeded.
 */
package com.tencent.hlyyb.downloader.slice;

/** Told by a sibling task that its address answers. */
public interface TaskEventHandler
{
  void notifyAddress(String url);
}
