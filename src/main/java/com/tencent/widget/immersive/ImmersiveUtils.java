/*
 * Static helpers for a translucent status bar: an SDK-level check and the bar's height. The height
 * is looked up once from the system dimension and cached. dpToPx converts using the application
 * context's density.
 */
package com.tencent.widget.immersive;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.tencent.common.app.BaseApplicationImpl;

/**
 * Immersive (translucent) status bar support: whether the system draws content under the status
 * bar, and the bar's height.
 */
public class ImmersiveUtils {
    /**
     * Process-wide cache: -1 until the first call, then fixed, whatever context later calls pass.
     */
    private static int sStatusBarHeight = -1;

    /** 1 when content may be laid out under a translucent status bar (KitKat and later), else 0. */
    public static int isSupporImmersive() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 1 : 0;
    }

    public static int getStatusBarHeight(Context context) {
        if (sStatusBarHeight < 0) {
            Resources res = context.getResources();
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the system dimension is missing, and the height then
            // falls back to 25 dp.
            sStatusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : dpToPx(25f);
        }
        return sStatusBarHeight;
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 25 dp at density 2.75 is 68.75, which gives 69.
        return Math.round(dp * BaseApplicationImpl.getContext().getResources().getDisplayMetrics().density);
    }
}
