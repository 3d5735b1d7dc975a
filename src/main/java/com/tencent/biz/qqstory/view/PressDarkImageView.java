/*
 * Darkens its image while it is pressed or disabled, by laying a fixed mask colour over the
 * drawable. The check runs on every drawable state change, so the tint follows presses and
 * setEnabled without extra calls.
 */
package com.tencent.biz.qqstory.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that darkens its image while pressed (or disabled).
 */
public class PressDarkImageView extends ImageView
{
    private static final int PRESSED_MASK = 0x66000000;

    public PressDarkImageView(Context context) {
        super(context);
    }

    public PressDarkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressDarkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // SRC_ATOP tints only the drawable's opaque pixels; every other state clears the filter,
        // which also drops any colour filter set from elsewhere.
        if (isPressed() || !isEnabled()) {
            setColorFilter(PRESSED_MASK, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
