/*
 * A view type 0 item that gives SearchPaddingHolder the height and colour of an empty spacer row.
 */
package com.tencent.mobileqq.search.dovsearch.ui.view.holder;

import com.tencent.mobileqq.search.dovsearch.ui.view.SearchAdapterItem;

/** Blank space of the given height in pixels, in the given colour (-1: none). */
public class SearchPaddingHolder$PaddingItem extends SearchAdapterItem {
    final int height;
    final int color;

    public SearchPaddingHolder$PaddingItem(int height, int color) {
        super(0);
        this.height = height;
        this.color = color;
    }

    public SearchPaddingHolder$PaddingItem(int height) {
        // Uses -1, so the spacer is drawn transparent.
        this(height, -1);
    }
}
