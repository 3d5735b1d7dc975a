/*
 * Represents one counted funnel event as a name, key and value. Static factories fix the name, and
 * the value becomes "EVENT_DONE" when none is given or the given one is empty. FunnelModel reads
 * only key and value when it reports. In the shown code, name is read only by toString. The fields
 * are protected, and the package-private constructors are visible to FunnelModel and the TimeEvent
 * subclass in the same package.
 */
package com.tencent.mobileqq.statistics;

import android.text.TextUtils;

public class FunnelModel$Event {
    protected String name;
    protected String key;
    protected String value;

    FunnelModel$Event(String name, String key, String value) {
        this.name = name;
        this.key = key;
        this.value = value;
    }

    /**
     * Defaults the value to "EVENT_DONE", so every event built this way carries a non-null value
     * for the Properties map in FunnelModel.
     */
    FunnelModel$Event(String name, String key) {
        this(name, key, "EVENT_DONE");
    }

    public static FunnelModel$Event regEvent(String key) {
        return new FunnelModel$Event("EVENT_REG", key);
    }

    /**
     * A null or empty value falls back to "EVENT_DONE", so regEvent("k", "") builds the same event
     * as regEvent("k").
     */
    public static FunnelModel$Event regEvent(String key, String value) {
        return new FunnelModel$Event("EVENT_REG", key, TextUtils.isEmpty(value) ? "EVENT_DONE" : value);
    }

    public static FunnelModel$Event videoEvent(String key) {
        return new FunnelModel$Event("EVENT_VIDEO", key);
    }

    public static FunnelModel$Event picEvent(String key) {
        return new FunnelModel$Event("EVENT_PIC", key);
    }

    public static FunnelModel$Event albumsEvent(String key) {
        return new FunnelModel$Event("EVENT_ALBUMS", key);
    }

    public static FunnelModel$Event profileEvent(String key) {
        return new FunnelModel$Event("EVENT_PROFILE", key);
    }

    public static FunnelModel$Event askEvent(String key) {
        return new FunnelModel$Event("EVENT_ASK", key);
    }

    public static FunnelModel$Event icebreakingEvent(String key) {
        return new FunnelModel$Event("EVENT_ICEBREAKING", key);
    }

    public static FunnelModel$Event bindEvent(String key) {
        return new FunnelModel$Event("EVENT_BIND", key);
    }

    public static FunnelModel$Event logEvent(String key) {
        return new FunnelModel$Event("EVENT_LOG", key);
    }

    public static FunnelModel$Event wordEvent(String key) {
        return new FunnelModel$Event("EVENT_WORD", key);
    }

    /**
     * Uses the same empty-value fallback as regEvent(String, String); only the event name differs.
     */
    public static FunnelModel$Event aioCaptureEvent(String key, String value) {
        return new FunnelModel$Event("EVENT_AIO_CAPTURE", key, TextUtils.isEmpty(value) ? "EVENT_DONE" : value);
    }

    @Override
    public String toString() {
        // Produces a log form such as Event{name='EVENT_REG', key='k', value='EVENT_DONE'}.
        final StringBuilder sb = new StringBuilder("Event{");
        sb.append("name='").append(name).append('\'');
        sb.append(", key='").append(key).append('\'');
        sb.append(", value='").append(value).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
