/*
 * Carries three values to a request; HttpRequest applies the two timeouts, in milliseconds, to its
 * connection.
 */
package com.tencent.hlyyb.downloader.net.http;

/** Connection options of one request: timeouts and the network asked for (-1: any). */
public class ConnectionInfo
{
  public int connectTimeout;
  public int readTimeout;
  public int networkType;

  public ConnectionInfo(int connectTimeout, int readTimeout, int networkType)
  {
    this.connectTimeout = connectTimeout;
    this.readTimeout = readTimeout;
    this.networkType = networkType;
  }

  public String toString()
  {
    // For example, "15000,30000,-1".
    return connectTimeout + "," + readTimeout + "," + networkType;
  }
}
