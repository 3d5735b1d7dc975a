/*
 * Scroll callbacks of an AbsListView; the state constants 0, 1 and 2 arrive as scrollState.
 */
package com.tencent.widget;

public interface AbsListView$OnScrollListener {
    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_TOUCH_SCROLL = 1;
    int SCROLL_STATE_FLING = 2;

    void onScrollStateChanged(AbsListView view, int scrollState);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
