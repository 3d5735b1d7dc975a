package com.tencent.mobileqq.search.dovsearch.model.engine;

import com.tencent.mobileqq.search.dovsearch.common.SearchRequest;

import java.util.Set;

/**
 * description: 引擎接口层，不同的引擎处理不同的搜索逻辑
 */
public interface ISearchEngine {
    /**
     * Search type codes this engine was given through setSearchTypes.
     */
    Set getSearchTypes();

    boolean supportsType(int searchType);

    boolean search(SearchRequest request);

    void setSearchTypes(Set types);

    void clearResult();

    void setSearchListener(ISearchEngine$SearchListener listener);

    void release();
}
