/*
 * Callbacks for ListView's over-scroll header: two while the finger pulls and two on release. Each
 * gets the list's header count, the header view and the list.
 */
package com.tencent.widget;

import android.view.View;

/**
 * Told how the over-scroll header of an XListView shows while the list is pulled down past its
 * top, and how it was left when the finger lifted.
 */
public interface OverScrollViewListener {
    /**
     * Sent on every pull move while the header shows but is below its natural height.
     */
    void onHeaderPartlyVisible(int headerViewsCount, View header, ListView listView);

    void onHeaderFullyVisible(int headerViewsCount, View header, ListView listView);

    /** Released with the header fully shown; true keeps it shown (e.g. while refreshing) until springBackOverScrollHeaderView(). */
    boolean onHeaderReleasedFullyVisible(int headerViewsCount, View header, ListView listView);

    void onHeaderReleasedPartlyVisible(int headerViewsCount, View header, ListView listView);
}
