/*
 * Adds a timing measurement to an event. markBegin must run before markEnd, and both must run
 * before FunnelModel.reportTimeEvent, which drops any event whose elapsedSeconds is not positive.
 */
package com.tencent.mobileqq.statistics;

public class FunnelModel$TimeEvent extends FunnelModel$Event {
    private long startTime;
    int elapsedSeconds;

    FunnelModel$TimeEvent(String name, String key, String value) {
        super(name, key, value);
    }

    /**
     * The value is passed through unchanged and may be null; reportTimeEvent then sends no
     * property.
     */
    public static FunnelModel$TimeEvent regEvent(String key, String value) {
        return new FunnelModel$TimeEvent(FunnelModel$Constant.EVENT_REG, key, value);
    }

    public static FunnelModel$TimeEvent regEvent(String key) {
        return new FunnelModel$TimeEvent(FunnelModel$Constant.EVENT_PROFILE, key, "EVENT_DONE");
    }

    public FunnelModel$TimeEvent markBegin() {
        this.startTime = System.currentTimeMillis();
        return this;
    }

    public FunnelModel$TimeEvent markEnd() {
        // The result is truncated to whole seconds: 2500 ms gives 2.5f, then 2. Anything under
        // 1000 ms gives 0 and is rejected when reported.
        this.elapsedSeconds = (int) ((System.currentTimeMillis() - this.startTime) / 1000f);
        return this;
    }
}
