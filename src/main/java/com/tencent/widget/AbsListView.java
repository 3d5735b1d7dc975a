/*
 * Adds size, scroll and on-screen location queries to AdapterView.
 */
package com.tencent.widget;

import android.widget.ListAdapter;

/**
 * The app's scrolling lists as their scroll listeners see them.
 */
public interface AbsListView extends AdapterView<ListAdapter> {
    int getHeight();

    int getScrollY();

    void getLocationOnScreen(int[] location);
}
