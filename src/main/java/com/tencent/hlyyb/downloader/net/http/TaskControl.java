/*
 * Lets a request feed bytes to its worker and stop: HttpRequest.receive checks isStopped between
 * reads and stops when onReceive returns false.
 */
package com.tencent.hlyyb.downloader.net.http;

import com.tencent.hlyyb.downloader.net.StopChecker;
import com.tencent.hlyyb.downloader.resolve.AddressRecord;

/** The worker a request reads for: takes the bytes read (false stops the read) and gives the next address. */
public interface TaskControl extends StopChecker
{
  boolean onReceive(byte[] buffer, int length, boolean allowRepeat);

  AddressRecord nextAddress();
}
