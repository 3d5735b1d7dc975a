/*
 * Builds a pipe-separated message report line from five inherited columns, nine message and
 * template columns, and a final reach column.
 */
package com.tencent.mobileqq.statistics.reportitem;

/** A report of a message sent with a capture template: opName is the operation's code. */
public class QIMMsgReportItem extends DOVBaseReportItem {
    public String opName = "";
    public String toUin = "";
    public String sourceType = "";
    public String bizType = "";
    public String destination = "";
    public String templateCategory = "";
    public String categoryName = "";
    public String templateId = "";
    public String templateName = "";

    @Override
    public String toReportString(int reachObj) {
        // There are fifteen columns, each followed by a pipe, so the line ends in '|'. A reachObj
        // of 0 writes the literal placeholder ${count_unknown}, and any other value writes 1. A
        // field set to null prints as null.
        return mAppId + "|" + mNetType + "|" + mVerInfo + "|" + mModel + "|" + mOsVer + "|" + opName + "|" + toUin + "|"
                + sourceType + "|" + bizType + "|" + destination + "|" + templateCategory + "|" + categoryName + "|"
                + templateId + "|" + templateName + "|" + (reachObj == 0 ? "${count_unknown}" : "1") + "|";
    }
}
