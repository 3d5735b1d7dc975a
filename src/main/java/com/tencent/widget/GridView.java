/*
 * Platform GridView that meets the app's AbsListView interface through inherited methods and
 * adapts the app's item listeners, each wrapped in a platform listener.
 */
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * The app's grid: a platform GridView whose item listeners receive it as a com.tencent.widget
 * AdapterView, like the app's ListView.
 */
public class GridView extends android.widget.GridView implements AbsListView {

    public GridView(Context context) {
        super(context);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListAdapter getListAdapter() {
        return getAdapter();
    }

    public void setOnItemClickListener(final AdapterView$OnItemClickListener listener) {
        // Null clears the platform listener; the wrapper ignores the platform parent and passes
        // this grid, so listeners receive the com.tencent.widget type.
        super.setOnItemClickListener(listener == null ? null
                : (android.widget.AdapterView.OnItemClickListener) (parent, view, position, id) -> listener.onItemClick(this, view, position, id));
    }

    public void setOnItemLongClickListener(final AdapterView$OnItemLongClickListener listener) {
        // The app listener's boolean goes back to the platform, deciding whether the long click is
        // consumed.
        super.setOnItemLongClickListener(listener == null ? null
                : (android.widget.AdapterView.OnItemLongClickListener) (parent, view, position, id) -> listener.onItemLongClick(this, view, position, id));
    }
}
