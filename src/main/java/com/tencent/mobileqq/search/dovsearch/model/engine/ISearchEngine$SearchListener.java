/*
 * Callbacks by which an engine, named by its class, delivers a search answer or cancels given
 * types.
 */
package com.tencent.mobileqq.search.dovsearch.model.engine;

import com.tencent.mobileqq.search.dovsearch.common.SearchRespond;

import java.util.Set;

public interface ISearchEngine$SearchListener
{
  public abstract void onSearchCancel(Class paramClass, Set paramSet);
  
  public abstract void onSearchRespond(Class paramClass, SearchRespond paramSearchRespond);
}
