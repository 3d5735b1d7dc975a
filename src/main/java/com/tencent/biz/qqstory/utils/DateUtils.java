/*
 * Builds calendar fields from millisecond times in the default time zone and turns them into
 * labels: today or yesterday where they apply, otherwise month and day, with the year added for
 * earlier years.
 */
package com.tencent.biz.qqstory.utils;

import java.util.Calendar;

/** Date labels of the memories screens; times are in milliseconds, at the device's zone. */
public class DateUtils {
    private static Calendar at(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        return c;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Year and day of year together pick out one calendar day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long timeMillis) {
        return sameDay(at(timeMillis), Calendar.getInstance());
    }

    public static boolean isThisYear(long timeMillis) {
        return at(timeMillis).get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getYearString(long timeMillis) {
        return String.valueOf(at(timeMillis).get(Calendar.YEAR));
    }

    public static String getYearLabel(long timeMillis) {
        return getYearString(timeMillis) + "年";
    }

    /** {month label, day label}: {"", "今天"} or {"", "昨天"}, else e.g. {"3月", "15"}. */
    public static String[] getDayLabels(long timeMillis) {
        Calendar c = at(timeMillis);
        Calendar yesterday = Calendar.getInstance();
        // Going back one day by the calendar also handles the first of January, which gives the
        // last day of the year before.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (isToday(timeMillis)) {
            return new String[]{"", "今天"};
        }
        if (sameDay(c, yesterday)) {
            return new String[]{"", "昨天"};
        }
        // Calendar.MONTH counts from 0, hence the +1, so March (2) shows as 3月.
        return new String[]{(c.get(Calendar.MONTH) + 1) + "月", String.valueOf(c.get(Calendar.DAY_OF_MONTH))};
    }

    /** "M月d日" this year, "yyyy年M月d日" before. */
    public static String formatDate(long timeMillis) {
        Calendar c = at(timeMillis);
        String day = (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
        // Only the year is compared, so a time in any other year always gets the year in front.
        return isThisYear(timeMillis) ? day : c.get(Calendar.YEAR) + "年" + day;
    }
}
