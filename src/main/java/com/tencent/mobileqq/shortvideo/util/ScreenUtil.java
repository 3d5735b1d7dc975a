/*
 * Reads the system display metrics once and derives the screen size and a dp-to-pixel conversion
 * from them; the three conversion names give the same result.
 */
package com.tencent.mobileqq.shortvideo.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** The screen's size in pixels and dp conversion, from the system display metrics. */
public class ScreenUtil {
    /**
     * Read once when the class loads, so later rotation or size changes are not seen.
     */
    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();
    /**
     * Width is the shorter side and height the longer side whatever the orientation, so a
     * 2400x1080 landscape reading gives 1080 and 2400.
     */
    public static final int SCREEN_WIDTH = Math.min(METRICS.widthPixels, METRICS.heightPixels);
    public static final int SCREEN_HEIGHT = Math.max(METRICS.widthPixels, METRICS.heightPixels);
    public static int screenWidth = SCREEN_WIDTH;
    public static int screenHeight = SCREEN_HEIGHT;

    public static int dip2px(float dp) {
        // Adds 0.5 before truncating, which rounds to nearest: 10 dp at density 2.75 is 27.5, plus
        // 0.5, giving 28.
        return (int) (dp * METRICS.density + 0.5F);
    }

    public static int dpToPx(float dp) {
        return dip2px(dp);
    }

    public static int dp2px(float dp) {
        return dip2px(dp);
    }
}
