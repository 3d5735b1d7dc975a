/*
 * Polled by reading loops, such as HttpRequest.receive, between reads.
 */
package com.tencent.hlyyb.downloader.net;

/** Tells a worker whether its download has been stopped. */
public interface StopChecker
{
  boolean isStopped();
}
