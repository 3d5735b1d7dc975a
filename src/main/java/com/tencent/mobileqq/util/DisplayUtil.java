/*
 * Static dp and pixel conversions through the display density; several names lead to dip2px, and
 * getLauncherIconSize gives the launcher icon size.
 */
package com.tencent.mobileqq.util;

import android.content.Context;

/** Converts between dp and pixels with the context's display density. */
public class DisplayUtil {
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: at density 2.0, 10.3dp gives 20.6 + 0.5 = 21.1,
        // so 21 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int pxToDip(Context context, float px) {
        // The same rounding the other way: 21px at density 2.0 gives 11.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /** The side in pixels of the launcher's app icons, the size a shortcut icon is scaled to. */
    public static int getLauncherIconSize(Context context) {
        return context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
    }
}
