/*
 * Base list entry carrying the view type that SearchAdapter uses to choose holders.
 */
package com.tencent.mobileqq.search.dovsearch.ui.view;

public abstract class SearchAdapterItem {
    protected int viewType;

    public SearchAdapterItem(int type) {
        this.viewType = type;
    }
}
