/*
 * Declares the calls through which a presenter moves the contact search screen between its states,
 * shows or hides its top area, and hands it the results to list.
 */
package com.tencent.mobileqq.search.view;

import java.util.List;

/** SearchContactsFragment2 as its presenter drives it. */
public interface IDOVSearchView
{
  /** 1 hint, 2 searching, 3 results shown, 4 cleared. */
  void setLocalSearchState(int state);
  
  /** 1 idle, 2 finding, 3 found, 4 not found. */
  void setNetworkSearchState(int state);
  
  void hideTopContainer(boolean withAnim);
  
  void showTopContainer(boolean withAnim);
  
  /** Type 1: the local results (DOVSearchItem); 2: the network result, first of the list. */
  void setSearchResult(int type, List items);
}
