/*
 * Callback for a list item view moved into the scrap heap.
 */
package com.tencent.widget;

import android.view.View;

public interface AbsListView$RecyclerListener {
    void onMovedToScrapHeap(View view);
}
