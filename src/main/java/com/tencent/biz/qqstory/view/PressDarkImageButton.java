/*
 * Darkens its image while it is pressed or disabled, by laying a fixed mask colour over the
 * drawable. The check runs on every drawable state change, so the tint follows presses and
 * setEnabled without extra calls.
 */
package com.tencent.biz.qqstory.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An image button that darkens its image while pressed (or disabled).
 */
public class PressDarkImageButton extends ImageButton
{
    private static final int PRESSED_MASK = 0x66000000;

    public PressDarkImageButton(Context context) {
        super(context);
    }

    public PressDarkImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressDarkImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // SRC_ATOP draws the mask only over the image's opaque pixels, so transparent parts of the
        // icon stay transparent; any other state removes the filter, including a tint set from
        // outside.
        if (isPressed() || !isEnabled()) {
            setColorFilter(PRESSED_MASK, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
