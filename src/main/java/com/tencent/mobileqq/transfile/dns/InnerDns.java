/*
 * resolveUrl returns its argument unchanged for every businessId, so callers can always use its
 * result in place of url.
 */
package com.tencent.mobileqq.transfile.dns;

/**
 * The app's own host resolution for its download hosts (by business id). No inner name server is
 * reachable here, so a URL keeps its host and the system resolves it.
 */
public class InnerDns
{
  public static String resolveUrl(String url, int businessId)
  {
    return url;
  }
}
