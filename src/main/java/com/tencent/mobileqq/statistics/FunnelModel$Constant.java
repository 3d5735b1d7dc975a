/*
 * Holds the log tag and the event-name strings shared by the funnel reporting classes.
 */
package com.tencent.mobileqq.statistics;

public class FunnelModel$Constant {
    static final String TAG = "FunnelModel";
    static final String EVENT_REG = "EVENT_REG";
    static final String EVENT_PROFILE = "EVENT_PROFILE";
}
