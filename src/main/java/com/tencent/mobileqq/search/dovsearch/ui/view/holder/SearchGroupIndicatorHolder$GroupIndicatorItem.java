/*
 * A search list item of view type 3 that carries only the title string SearchGroupIndicatorHolder
 * puts into its row.
 */
package com.tencent.mobileqq.search.dovsearch.ui.view.holder;

import com.tencent.mobileqq.search.dovsearch.ui.view.SearchAdapterItem;

/** The title over a group of results. */
public class SearchGroupIndicatorHolder$GroupIndicatorItem extends SearchAdapterItem {
    final String title;

    public SearchGroupIndicatorHolder$GroupIndicatorItem(String title) {
        super(3);
        this.title = title;
    }
}
