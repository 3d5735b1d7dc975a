package com.tencent.mobileqq.search.dovsearch.model.engine;

import com.tencent.mobileqq.search.dovsearch.common.SearchRequest;

import java.util.Set;

/**
 * description: 引擎接口层，不同的引擎处理不同的搜索逻辑
 */
public interface ISearchEngine {
    /**
     * Type code of this engine.
     */
    int getEngineType();

    /**
     * Search type codes this engine was given through setTypes.
     */
    Set getSearchTypes();

    boolean supportsType(int searchType);

    boolean doSearch(SearchRequest request);

    void setTypes(Set types);

    boolean isAvailable();

    void search();

    void setListener(ISearchEngine$SearchListener listener);

    void release();
}
