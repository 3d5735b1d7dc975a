/*
 * A plain holder whose three strings are passed unchanged into the click report.
 */
package cooperation.qzone;

/** One click to report: its action, sub action and extra text. */
public class QZoneClickReport$ReportInfo
{
  public String actionType;
  public String subActionType;
  public String extraInfo;
}
