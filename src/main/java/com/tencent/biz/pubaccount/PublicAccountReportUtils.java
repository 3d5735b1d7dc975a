/*
 * report only logs tag, mainAction, subAction and actionName at colour level; every other
 * argument, including realTime, is ignored.
 */
package com.tencent.biz.pubaccount;

import com.tencent.common.app.AppInterface;
import com.tencent.qphone.base.util.QLog;

/** Public-account operation reports; here they are logged. */
public class PublicAccountReportUtils
{
  public static void report(AppInterface app, String tag, String mainAction, String toUin, String subAction, String actionName, int fromType, int result, String r2, String r3, String r4, String r5, boolean realTime)
  {
    if (QLog.isColorLevel()) {
      QLog.d("PublicAccountReportUtils", 2, tag + "," + mainAction + "," + subAction + "," + actionName);
    }
  }
}
