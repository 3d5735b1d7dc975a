/*
 * Dims the whole view to half opacity while it is pressed, by setting its alpha each time the
 * drawable state changes.
 */
package com.tencent.biz.qqstory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that fades to half while pressed.
 */
public class PressImageView extends ImageView
{
    public PressImageView(Context context) {
        super(context);
    }

    public PressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The alpha covers the whole view, background included, and is set to 1 in every unpressed
        // state, overriding any alpha set from outside.
        setAlpha(isPressed() ? 0.5F : 1.0F);
    }
}
