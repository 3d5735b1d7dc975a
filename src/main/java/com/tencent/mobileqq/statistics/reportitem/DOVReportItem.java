/*
 * Holds one DOV report record: ten inherited header strings plus seventeen slot strings. Both
 * serializers write the same 28 pipe-delimited columns, each followed by "|", so the line ends in
 * a trailing pipe. They differ only in the fifteenth column, slotO. Setters return this for
 * chaining, but only some slots have one; the others are set through their public fields.
 */
package com.tencent.mobileqq.statistics.reportitem;

/**
 * DOV数据上报item
 */
public class DOVReportItem extends DOVBaseReportItem {

    /**
     * Every slot starts as "", so an unset slot serializes as an empty column. A null slot would
     * print as "null" instead.
     */
    public String slotL = "";
    public String slotM = "";
    public String slotN = "";
    public String slotO = "";
    public String slotP = "";
    public String slotQ = "";
    public String slotR = "";
    public String slotS = "";
    public String slotT = "";
    public String slotU = "";
    public String slotV = "";
    public String slotW = "";
    public String slotX = "";
    public String slotY = "";
    public String slotZ = "";
    public String slotAa = "";
    public String slotBb = "";

    public DOVReportItem() {
        // These header fields are not declared in this class, so they are inherited. They are
        // cleared to "" for the same reason as the slots.
        mAppId = "";
        mGuid = "";
        mEventParentCode = "";
        mEventCode = "";
        mChannelId = "";
        mPkgName = "";
        mNetType = "";
        mVerInfo = "";
        mModel = "";
        mOsVer = "";
    }

    @Override
    public String toString() {
        // Writes the same columns as toReportString but prints slotO exactly as stored.
        StringBuffer sb = new StringBuffer(128);
        sb.append(mAppId).append("|");
        sb.append(mGuid).append("|");
        sb.append(mEventParentCode).append("|");
        // The fourth column is always empty, which keeps every later column at a fixed position.
        sb.append("").append("|");
        sb.append(mEventCode).append("|");
        sb.append(mChannelId).append("|");
        sb.append(mPkgName).append("|");
        sb.append(mNetType).append("|");
        sb.append(mVerInfo).append("|");
        sb.append(mModel).append("|");
        sb.append(mOsVer).append("|");
        sb.append(slotL).append("|");
        sb.append(slotM).append("|");
        sb.append(slotN).append("|");
        sb.append(slotO).append("|");
        sb.append(slotP).append("|");
        sb.append(slotQ).append("|");
        sb.append(slotR).append("|");
        sb.append(slotS).append("|");
        sb.append(slotT).append("|");
        sb.append(slotU).append("|");
        sb.append(slotV).append("|");
        sb.append(slotW).append("|");
        sb.append(slotX).append("|");
        sb.append(slotY).append("|");
        sb.append(slotZ).append("|");
        sb.append(slotAa).append("|");
        sb.append(slotBb).append("|");
        return sb.toString();
    }

    @Override
    public String toReportString(int reachObj) {
        StringBuilder sb = new StringBuilder(128);
        sb.append(mAppId).append("|");
        sb.append(mGuid).append("|");
        sb.append(mEventParentCode).append("|");
        sb.append("").append("|");
        sb.append(mEventCode).append("|");
        sb.append(mChannelId).append("|");
        sb.append(mPkgName).append("|");
        sb.append(mNetType).append("|");
        sb.append(mVerInfo).append("|");
        sb.append(mModel).append("|");
        sb.append(mOsVer).append("|");
        sb.append(slotL).append("|");
        sb.append(slotM).append("|");
        sb.append(slotN).append("|");
        // reachObj 0 writes the placeholder ${count_unknown} in the slotO column. Otherwise a null
        // or empty slotO is written as "1". For example, with reachObj 1, slotO "" writes "1|" and
        // slotO "3" writes "3|".
        if (reachObj == 0) {
            sb.append("${count_unknown}").append("|");
        } else if (slotO == null || "".equals(slotO)) {
            sb.append("1").append("|");
        } else {
            sb.append(slotO).append("|");
        }
        sb.append(slotP).append("|");
        sb.append(slotQ).append("|");
        sb.append(slotR).append("|");
        sb.append(slotS).append("|");
        sb.append(slotT).append("|");
        sb.append(slotU).append("|");
        sb.append(slotV).append("|");
        sb.append(slotW).append("|");
        sb.append(slotX).append("|");
        sb.append(slotY).append("|");
        sb.append(slotZ).append("|");
        sb.append(slotAa).append("|");
        sb.append(slotBb).append("|");
        return sb.toString();
    }

    /**
     * Allows chained construction such as create().setSlotL("a").setSlotM("b").
     */
    public static DOVReportItem create() {
        return new DOVReportItem();
    }

    /**
     * Each setter stores its argument as is. A null here prints "null" in both serializers,
     * because only slotO has a null check.
     */
    public DOVReportItem setSlotL(String s) {
        slotL = s;
        return this;
    }

    public DOVReportItem setSlotM(String s) {
        slotM = s;
        return this;
    }

    public DOVReportItem setSlotN(String s) {
        slotN = s;
        return this;
    }

    public DOVReportItem setSlotP(String s) {
        slotP = s;
        return this;
    }

    public DOVReportItem setSlotU(String s) {
        slotU = s;
        return this;
    }

    public DOVReportItem setSlotV(String s) {
        slotV = s;
        return this;
    }

    public DOVReportItem setSlotW(String s) {
        slotW = s;
        return this;
    }

    public DOVReportItem setSlotX(String s) {
        slotX = s;
        return this;
    }

}
