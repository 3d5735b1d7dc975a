/*
 * Placeholder search result of view type 2, which SearchAdapter reports as not clickable.
 */
package com.tencent.mobileqq.search.dovsearch.ui.view.holder;

import com.tencent.mobileqq.search.dovsearch.ui.view.SearchAdapterItem;

public class SearchFriendEmptyHolder$EmptyItem extends SearchAdapterItem {
    public SearchFriendEmptyHolder$EmptyItem() {
        super(2);
    }
}
