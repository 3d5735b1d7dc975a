/*
 * Told when a HorizontalListView comes back to idle scrolling.
 */
package com.tencent.widget;

public interface HorizontalListView$OnScrollLinstener {
    /** The list came to rest after a drag or fling. */
    void onScrollIdle();
}
