/*
 * Sends feed analytics events through ReportController with fixed tags, zero counts and empty
 * extra fields. The one-argument form fixes the operation name to ActivityFeeds, while the
 * two-argument form lets the caller supply it.
 */
package com.qq.im.activityfeeds;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.statistics.ReportController;

public class ActivityFeedsReporter
{
  public static void report(QQAppInterface paramQQAppInterface, String paramString)
  {
    ReportController.reportEvent(paramQQAppInterface, "dc00899", "grp_story_qim", "", "ActivityFeeds", paramString, 0, 0, "", "", "", "");
  }
  
  public static void report(QQAppInterface paramQQAppInterface, String paramString1, String paramString2)
  {
    ReportController.reportEvent(paramQQAppInterface, "dc00899", "grp_story_qim", "", paramString1, paramString2, 0, 0, "", "", "", "");
  }
}
