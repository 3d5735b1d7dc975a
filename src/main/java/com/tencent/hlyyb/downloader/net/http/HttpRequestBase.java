/*
 * Adds getServerInfo to the abortable request; HttpRequest returns "<Server header>@<url>".
 */
package com.tencent.hlyyb.downloader.net.http;

/** What every request tells about the server it talks to. */
public abstract class HttpRequestBase implements SourceManager
{
  public abstract String getServerInfo();
}
