/*
 * A LinearLayout that can claim touches. With handleTouch set, onTouchEvent reports every event it
 * receives as consumed, so once a down event reaches it the rest of the gesture stays here.
 */
package com.qq.im.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchTransLayout extends LinearLayout {

    public TouchTransLayout(Context context) {
        this(context, null);
    }

    public TouchTransLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    boolean handleTouch;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super still runs first, so the normal click and press handling is unchanged.
        boolean res = super.onTouchEvent(event);
        return handleTouch ? true : res;
    }

    public void setHandleTouch(boolean handleTouch) {
        this.handleTouch = handleTouch;
    }
}
