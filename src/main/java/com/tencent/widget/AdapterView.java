/*
 * Read-only surface of an adapter-backed widget handed to listeners; GridView meets it through
 * AbsListView with methods inherited from the platform grid. INVALID_POSITION equals the
 * platform's -1.
 */
package com.tencent.widget;

import android.content.Context;
import android.view.View;
import android.widget.Adapter;

/**
 * The app's adapter-backed views as their listeners see them; the list forks (ListView,
 * XListView) are platform lists carrying this type.
 */
public interface AdapterView<T extends Adapter> {
    int INVALID_POSITION = -1;

    T getAdapter();

    Object getItemAtPosition(int position);

    long getItemIdAtPosition(int position);

    int getCount();

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    int getPositionForView(View view);

    int getChildCount();

    View getChildAt(int index);

    Context getContext();
}
