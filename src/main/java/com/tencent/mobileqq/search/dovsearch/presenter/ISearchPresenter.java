/*
 * Presenter that also receives engine callbacks, adding entry points to run a search and to cancel
 * one.
 */
package com.tencent.mobileqq.search.dovsearch.presenter;

import com.tencent.mobileqq.search.dovsearch.common.SearchRequest;
import com.tencent.mobileqq.search.dovsearch.model.engine.ISearchEngine$SearchListener;

public interface ISearchPresenter extends ISearchEngine$SearchListener, IPresenter {
    void search(SearchRequest request);

    void cancelSearch();

}
