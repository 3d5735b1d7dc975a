/*
 * SearchResultGroupPresenter shows the name and one row per list entry; a null list gives no rows.
 */
package com.tencent.mobileqq.search.model;

import java.util.List;

/** A titled group of search results. */
public interface ISearchResultGroupModel
  extends IModel
{
  public abstract CharSequence getGroupName();
  
  public abstract List<ISearchResultModel> getResultList();
}
