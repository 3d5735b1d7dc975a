/*
 * Forwards one click to ReportController under a fixed tag, with the account, the action and sub
 * action, the force flag as 1 or 0, and the extra text; the other arguments are fixed.
 */
package cooperation.qzone;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.statistics.ReportController;

/** Reports a click of the account (the same report line as the app's other click reports). */
public class QZoneClickReport
{
  public static void report(String uin, QZoneClickReport$ReportInfo info, boolean force)
  {
    ReportController.reportClickEvent(BaseApplicationImpl.getApplication().getRuntime(), "QzoneClick", "", uin, info.actionType,
      info.subActionType, 0, force ? 1 : 0, info.extraInfo, "", "", "");
  }
}
