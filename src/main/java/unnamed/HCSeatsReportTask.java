/*
 * Runnable that sends one report through ReportController for the seats view's app. It passes
 * "CliOper", the stored tag in two argument slots, and zero or empty strings elsewhere.
 */
package unnamed;

import com.tencent.mobileqq.hotchat.HCTopicSeatsView;
import com.tencent.mobileqq.statistics.ReportController;

public class HCSeatsReportTask
  implements Runnable
{
  final HCTopicSeatsView seatsView;
  final String reportTag;
  
  public HCSeatsReportTask(HCTopicSeatsView paramHCTopicSeatsView, String paramString)
  {
    this.seatsView = paramHCTopicSeatsView;
    this.reportTag = paramString;
  }
  
  @Override
  public void run()
  {
    ReportController.report(this.seatsView.app, "CliOper", "", "", this.reportTag, this.reportTag, 0, 0, "", "", "", "");
  }
}
