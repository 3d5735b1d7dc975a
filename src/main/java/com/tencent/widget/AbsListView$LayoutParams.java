/*
 * Subclass of the platform list LayoutParams that forwards the size and, optionally, the adapter
 * view type.
 */
package com.tencent.widget;

/**
 * Layout params of a list item.
 */
public class AbsListView$LayoutParams extends android.widget.AbsListView.LayoutParams {
    public AbsListView$LayoutParams(int width, int height) {
        super(width, height);
    }

    public AbsListView$LayoutParams(int width, int height, int viewType) {
        super(width, height, viewType);
    }
}
