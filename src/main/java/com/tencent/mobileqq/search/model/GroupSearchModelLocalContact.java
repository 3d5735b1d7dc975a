/*
 * Holds a group name, its result list and a separate top result exactly as the constructor
 * receives them, without copying, so later changes to the passed list show through getResultList.
 * SearchResultGroupPresenter reads only the name and the list.
 */
package com.tencent.mobileqq.search.model;

import java.util.List;

/** The local contacts that match, with the best one shown on its own above the list. */
public class GroupSearchModelLocalContact
  implements ISearchResultGroupModel
{
  private final CharSequence groupName;
  private final List<ISearchResultModel> resultList;
  private final ISearchResultModel topResult;
  
  public GroupSearchModelLocalContact(CharSequence paramGroupName, List<ISearchResultModel> paramList, ISearchResultModel paramTopResult)
  {
    this.groupName = paramGroupName;
    this.resultList = paramList;
    this.topResult = paramTopResult;
  }
  
  public CharSequence getGroupName()
  {
    return this.groupName;
  }
  
  public List<ISearchResultModel> getResultList()
  {
    return this.resultList;
  }
  
  public ISearchResultModel getTopResult()
  {
    return this.topResult;
  }
}
