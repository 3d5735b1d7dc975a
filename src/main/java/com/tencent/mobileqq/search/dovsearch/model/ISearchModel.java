/*
 * Combines the model lifecycle with engine listener callbacks, so a model can register itself on
 * its engines and relay their results onward.
 */
package com.tencent.mobileqq.search.dovsearch.model;

import com.tencent.mobileqq.search.dovsearch.common.SearchRequest;
import com.tencent.mobileqq.search.dovsearch.model.engine.ISearchEngine$SearchListener;

public abstract interface ISearchModel
  extends IModel, ISearchEngine$SearchListener
{
  public abstract void setSearchListener(ISearchEngine$SearchListener paramSearchListener);
  
  public abstract void search(SearchRequest paramSearchRequest);
  
  public abstract void clearResult();
}
