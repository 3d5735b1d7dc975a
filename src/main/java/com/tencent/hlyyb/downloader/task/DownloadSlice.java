/*
 * A mutable range. Downloader moves position on each write and may reset start or set end from a
 * response; HttpRequest reads position and end for the Range header.
 */
package com.tencent.hlyyb.downloader.task;

import com.tencent.hlyyb.downloader.net.http.ConnectionInfo;

/** A byte range [start, end) of the file at path, with the position read up to. */
public class DownloadSlice
{
  public final String path;
  public long start;
  public long end;
  public long position;

  public DownloadSlice(String path, long start, long end)
  {
    this.path = path;
    this.start = start;
    this.end = end;
    // Reading begins at start. For example, new DownloadSlice("/a", 4096, 10000) covers 5904
    // bytes.
    this.position = start;
  }

  /** Without retries the read waits longer before it gives up. */
  public ConnectionInfo buildConnectionInfo(int networkType, boolean retryDisabled)
  {
    return new ConnectionInfo(15000, retryDisabled ? 60000 : 30000, networkType);
  }

  public String toString()
  {
    // For example, "4096-10000@5000".
    return start + "-" + end + "@" + position;
  }
}
