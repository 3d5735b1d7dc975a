/*
 * A search presenter driven by the fragment's lifecycle, serving one view.
 */
package com.tencent.mobileqq.search.presenter;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.search.view.IDOVSearchView;

/** The presenter of SearchContactsFragment2, following the fragment's life. */
public interface IDOVSearchPresenter
{
  void attach(QQAppInterface app, IDOVSearchView view);
  
  void onCreate();
  
  void onResume();
  
  void onPause();
  
  void onDestroy();
  
  /**
   * DOVSearchPresenter needs attach and then onCreate before search; an empty keyword clears the
   * results instead of searching.
   */
  void search(String keyword, boolean isFirst);
}
