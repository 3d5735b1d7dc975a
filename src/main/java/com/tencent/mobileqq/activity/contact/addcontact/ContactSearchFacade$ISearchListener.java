package com.tencent.mobileqq.activity.contact.addcontact;

import java.util.List;

/** Told of each answer to a ContactSearchFacade search of the current round. */
public interface ContactSearchFacade$ISearchListener
{
  /** results: one page per result type asked for; empty when the search failed. */
  void onSearchResult(int requestType, boolean isSuccess, List<SearchResult> results);
}
