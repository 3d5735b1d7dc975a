/*
 * Builds a pipe-separated operation report line. create and setOperation return the item, so a
 * caller can chain them, e.g. create().setOperation(code).
 */
package com.tencent.mobileqq.statistics.reportitem;

/** A report of one operation of the user: opName is the operation's code. */
public class QIMReadWriteReportItem extends DOVBaseReportItem {
    public String opName = "";
    public String sourceType = "";
    public String extra = "";

    public static QIMReadWriteReportItem create() {
        return new QIMReadWriteReportItem();
    }

    public QIMReadWriteReportItem setOperation(String opName) {
        this.opName = opName;
        return this;
    }

    @Override
    public String toReportString(int reachObj) {
        // Five inherited columns, then opName, sourceType, extra and the reach column, each
        // followed by a pipe. Any nonzero reachObj writes 1.
        return mAppId + "|" + mNetType + "|" + mVerInfo + "|" + mModel + "|" + mOsVer + "|" + opName + "|" + sourceType
                + "|" + extra + "|" + (reachObj == 0 ? "${count_unknown}" : "1") + "|";
    }
}
