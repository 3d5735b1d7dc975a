/*
 * DnsRequester.request makes exactly one of these two calls per request.
 */
package com.tencent.hlyyb.downloader.dns;

import java.util.List;

/** The answer of a DNS request: the addresses (with ttl, the client's IP, servers, session), or failure. */
public interface ResolveCallback
{
  void onFailed();

  void onResolved(List<String> ipList, long ttl, String clientIp, List<ServerAddress> serverList, String sessionInfo);
}
