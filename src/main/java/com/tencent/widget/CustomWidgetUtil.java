/*
 * Sets a badge TextView's text, background and visibility from a count; the short overload caps at
 * 99 and passes no custom text.
 */
package com.tencent.widget;

import android.widget.TextView;

import com.tencent.qim.R;

/**
 * Red badges on tabs and buttons. Styles: 1 a dot, 3 the count, 4 the count capped ("99+").
 */
public class CustomWidgetUtil {
    public static final int BADGE_DOT = 1;
    public static final int BADGE_COUNT = 3;
    public static final int BADGE_CAPPED = 4;

    public static void updateBadge(TextView badge, int style, int count, int backgroundRes) {
        updateBadge(badge, style, count, backgroundRes, 99, null);
    }

    /** Hides the badge when count is not positive; text, when given, is shown in place of the count. */
    public static void updateBadge(TextView badge, int style, int count, int backgroundRes, int max, String text) {
        if (badge == null) {
            return;
        }
        // A count of zero or less hides the badge even when text is given.
        if (count <= 0) {
            badge.setVisibility(TextView.GONE);
            return;
        }
        // A backgroundRes of 0 falls back to R.drawable.img_badge.
        badge.setBackgroundResource(backgroundRes != 0 ? backgroundRes : R.drawable.img_badge);
        if (style == BADGE_DOT) {
            badge.setText("");
        } else if (text != null && text.length() > 0) {
            badge.setText(text);
        } else if (count > max || style == BADGE_CAPPED) {
            badge.setText(count > max ? max + "+" : String.valueOf(count));
        } else {
            badge.setText(String.valueOf(count));
        }
        badge.setVisibility(TextView.VISIBLE);
    }
}
