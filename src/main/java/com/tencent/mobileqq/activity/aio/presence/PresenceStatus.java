/*
 * Mutable per-uin presence record. Equality and hash use only isInputing and inAio, so changes to
 * timestamp or extraMessage never count as a status change. The copy constructor likewise copies
 * only those two flags.
 */
package com.tencent.mobileqq.activity.aio.presence;

import com.tencent.mobileqq.utils.TimeFormatterUtils;
import com.tencent.qphone.base.util.QLog;

public class PresenceStatus {
    public long timestamp;
    public String extraMessage;
    public boolean isInputing;
    public boolean inAio;

    public PresenceStatus() {
    }

    public PresenceStatus(PresenceStatus status) {
        isInputing = status.isInputing;
        inAio = status.inAio;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PresenceStatus{");
        sb.append("timestamp=").append(timestamp);
        sb.append(", extraMessage='").append(extraMessage).append('\'');
        sb.append(", isInputing=").append(isInputing);
        sb.append(", inAio=").append(inAio);
        // The formatted time is added only when colour-level logging is on.
        if (QLog.isColorLevel()) {
            final String timeStr = TimeFormatterUtils.formatTime(timestamp, "MM/dd HH:mm:ss.S");
            sb.append(", timeStr=").append(timeStr);
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PresenceStatus that = (PresenceStatus) o;

        return isInputing == that.isInputing && inAio == that.inAio;
    }

    @Override
    public int hashCode() {
        // Packs the two flags into 0 to 3. For example, isInputing true and inAio true give 1 + 2
        // = 3, consistent with equals.
        int result = isInputing ? 1 : 0;
        result = result + (inAio ? 2 : 0);
        return result;
    }
}
