/*
 * Null-tolerant equality, uin checks, and log-safe forms of uins and strings; all static, with no
 * state.
 */
package com.tencent.mobileqq.util;

import com.tencent.qphone.base.util.QLog;

/** Small helpers for uins and logs. */
public class Utils {
    public static boolean equalsNullable(Object a, Object b) {
        // Two nulls are equal; a null and a non-null never are.
        return a == null ? b == null : a.equals(b);
    }

    /** A uin is 5 to 10 digits, not starting with 0, and above 10000. */
    public static boolean isValidUin(String uin) {
        // The length, leading-zero and digit checks run before parseLong, so it sees at most 10
        // digits and cannot overflow a long.
        if (uin == null || uin.length() < 5 || uin.length() > 10 || uin.charAt(0) == '0') {
            return false;
        }
        for (int i = 0; i < uin.length(); i++) {
            if (!Character.isDigit(uin.charAt(i))) {
                return false;
            }
        }
        // E.g. "10000" passes every check above but fails here, while "10001" is valid.
        return Long.parseLong(uin) > 10000L;
    }

    /** The uin with its middle hidden, for logs: "12*****89". */
    public static String maskUin(String uin) {
        // Null and strings of four characters or fewer come back unchanged; "12345" becomes
        // "12*45".
        if (uin == null || uin.length() <= 4) {
            return uin;
        }
        StringBuilder sb = new StringBuilder(uin.length());
        sb.append(uin, 0, 2);
        for (int i = 2; i < uin.length() - 2; i++) {
            sb.append('*');
        }
        return sb.append(uin, uin.length() - 2, uin.length()).toString();
    }

    /** A string for logs: its length and ends only, so names stay out of the log. */
    public static String toLogString(String s) {
        if (s == null) {
            return "null";
        }
        // Strings of up to two characters show only their length, e.g. "ab" gives "[2]" while
        // "abc" gives "[3]a…c".
        if (s.length() <= 2) {
            return "[" + s.length() + "]";
        }
        return "[" + s.length() + "]" + s.charAt(0) + "…" + s.charAt(s.length() - 1);
    }

    public static boolean isDebugVersion() {
        return QLog.isDebugVersion();
    }
}
