/*
 * Callback for the app ListView's scroll distance, sent only when the content actually moved.
 */
package com.tencent.widget;

public interface ListView$OnScrollChangeListener {
    /** deltaY: how far the content moved up since the last call (negative: down). */
    void onScrollChanged(int deltaY, int firstVisibleItem, int lastVisibleItem);
}
