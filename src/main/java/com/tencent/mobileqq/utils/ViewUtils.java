/*
 * Converts dp to pixels and reads the screen width from the system display metrics, not from an
 * activity's resources. It also adds a press-dimming touch effect and undoes the user's font
 * scaling on a TextView.
 */
package com.tencent.mobileqq.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** dp conversion with the system display metrics, and small view helpers. */
public class ViewUtils {
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example 10 dp at density
        // 2.75 gives 27.5 + 0.5, which is 28 px.
        return (int) (dp * metrics().density + 0.5F);
    }

    public static int dpToPx(float dp) {
        return dip2px(dp);
    }

    public static int dipToPx(float dp) {
        return dip2px(dp);
    }

    public static int dipToPixel(float dp) {
        return dip2px(dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /** Dims the view to half while it is pressed. */
    public static void applyClickEffect(View view) {
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5F);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1.0F);
            }
            // Returning false leaves the event unconsumed, so the view's normal click handling
            // still runs.
            return false;
        });
    }

    /** Keeps the text at its designed size whatever font scale the user chose. */
    public static void adjustTextView(TextView textView) {
        float fontScale = textView.getResources().getConfiguration().fontScale;
        // Divides out the scale in pixels. For example 26 px at scale 1.3 becomes 20 px; a scale
        // of 1 or less than or equal to 0 is left alone.
        if (fontScale > 0F && fontScale != 1.0F) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() / fontScale);
        }
    }
}
