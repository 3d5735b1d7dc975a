package com.tencent.mobileqq.search.dovsearch.view;

import java.util.List;

/** The search screen as DOVSearchPresenter drives it. */
public interface ISearchView
  extends IView
{
  /** State 0: a search runs; 1: the engine given (null: any) is done. */
  void setState(Class source, int state);
  
  /** The rows to show (SearchAdapterItem). */
  void setItems(List items);
}
