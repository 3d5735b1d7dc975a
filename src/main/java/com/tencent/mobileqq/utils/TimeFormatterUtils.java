/*
 * Formats a time in milliseconds with the given pattern, in the default locale and time zone. A
 * new SimpleDateFormat is made on each call, because that class is not thread-safe.
 */
package com.tencent.mobileqq.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats times in milliseconds with a date pattern, in the device's time zone. */
public class TimeFormatterUtils {

    public static String formatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
