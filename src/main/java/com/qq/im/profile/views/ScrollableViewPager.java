/*
 * A ViewPager whose swiping can be switched off. While swipeLocked is true it neither intercepts
 * nor handles touches, so child views still receive them.
 */
package com.qq.im.profile.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollableViewPager extends ViewPager {

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read on every touch event, so a change takes effect from the next event.
     */
    public boolean swipeLocked;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeLocked ? false : super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeLocked ? false : super.onInterceptTouchEvent(event);
    }
}
