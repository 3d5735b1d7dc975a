/*
 * A search list item of view type 4 that wraps one SearchHistory entry; SearchHistoryItemHolder
 * shows its uin and displayName.
 */
package com.tencent.mobileqq.search.dovsearch.ui.view.holder;

import com.tencent.mobileqq.data.SearchHistory;
import com.tencent.mobileqq.search.dovsearch.ui.view.SearchAdapterItem;

/** A contact opened from an earlier search. */
public class SearchHistoryItemHolder$HistoryItem extends SearchAdapterItem {
    final SearchHistory history;

    public SearchHistoryItemHolder$HistoryItem(SearchHistory history) {
        super(4);
        this.history = history;
    }
}
