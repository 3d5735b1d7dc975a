/*
 * A plain mutable host-and-port pair, passed in the serverList of onResolved.
 */
package com.tencent.hlyyb.downloader.dns;

/** A server the resolver may ask next time: host and port. */
public class ServerAddress
{
  public String host;
  public int port;

  public ServerAddress(String host, int port)
  {
    this.host = host;
    this.port = port;
  }
}
