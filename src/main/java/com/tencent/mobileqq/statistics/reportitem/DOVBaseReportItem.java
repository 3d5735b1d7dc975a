/*
 * Holds the shared app and device columns of a report line, all empty strings by default, so
 * subclasses can concatenate them without null checks. Each subclass chooses its own column order
 * in toReportString.
 */
package com.tencent.mobileqq.statistics.reportitem;

/** The common columns of a report line; QIMReportController fills them in when it reports. */
public abstract class DOVBaseReportItem {
    public String mAppId = "";
    public String mGuid = "";
    public String mEventParentCode = "";
    public String mEventCode = "";
    public String mChannelId = "";
    public String mPkgName = "";
    public String mNetType = "";
    public String mVerInfo = "";
    public String mModel = "";
    public String mOsVer = "";

    /** The report line; reachObj 0 marks a count the reporter does not know. */
    public abstract String toReportString(int reachObj);
}
