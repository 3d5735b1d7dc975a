/*
 * Keeps two process-wide values in volatile statics, so a value set on one thread is seen by
 * readers on another; both stay null until set.
 */
package com.tencent.odk.player.client.report;

/** Where the MTA reports go: a full URL, or a host the report path is put on. */
public class MtaReportConfig
{
  private static volatile String reportUrl;
  private static volatile String reportHost;

  public static void setReportUrl(String url)
  {
    reportUrl = url;
  }

  public static String getReportUrl()
  {
    return reportUrl;
  }

  public static void setReportHost(String host)
  {
    reportHost = host;
  }

  public static String getReportHost()
  {
    return reportHost;
  }
}
