/*
 * HttpRequest implements this by setting its aborted flag and disconnecting.
 */
package com.tencent.hlyyb.downloader.net.http;

/** A running request that can be aborted from another thread. */
public interface SourceManager
{
  void abort();
}
