/*
 * Compares Build.VERSION.SDK_INT with named version codes, so callers can guard APIs added in
 * later releases; the three Honeycomb helpers share one check.
 */
package com.tencent.util;

import android.os.Build;

/** Which platform features the running Android version has. */
public class VersionUtils {
    public static boolean isGingerBread() {
        // True on API level 9 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean isHoneycomb() {
        // True on API level 11 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isHoneycombOrLater() {
        // The same test as isHoneycomb, under a second name.
        return isHoneycomb();
    }

    /** Ice Cream Sandwich and later. */
    public static boolean isNewApi() {
        // True on API level 14 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /** View.setSystemUiVisibility, from Honeycomb on. */
    public static boolean hasSystemUiSupport() {
        return isHoneycomb();
    }

    /** VelocityTracker.getYVelocity(pointerId), from Froyo on. */
    public static boolean isPointerVelocitySupported() {
        // True on API level 8 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /** SQLiteDatabase.beginTransactionNonExclusive, from Honeycomb on. */
    public static boolean supportsNonExclusiveTransaction() {
        return isHoneycomb();
    }
}
