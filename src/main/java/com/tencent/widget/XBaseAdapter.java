/*
 * Adapter base that adds a range-removal notice, which still notifies the whole data set.
 */
package com.tencent.widget;

import android.widget.BaseAdapter;

/**
 * Base of the app's list adapters, for the app's ListView, XListView and GridView.
 */
public abstract class XBaseAdapter extends BaseAdapter {

    /** Items first..last (positions before the removal) are gone; the list lays out its rows again. */
    public void notifyItemsRemoved(int first, int last) {
        // Whatever the range, observers get a full data-set change, so every visible row is
        // rebound.
        notifyDataSetChanged();
    }
}
