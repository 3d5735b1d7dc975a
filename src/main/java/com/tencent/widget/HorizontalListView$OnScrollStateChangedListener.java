/*
 * Receives HorizontalListView scroll states, only when they change.
 */
package com.tencent.widget;

public interface HorizontalListView$OnScrollStateChangedListener {
    /** state: HorizontalListView.SCROLL_STATE_IDLE, _TOUCH_SCROLL or _FLING. */
    void onScrollStateChanged(int state);
}
