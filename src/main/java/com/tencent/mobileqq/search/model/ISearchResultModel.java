/*
 * SearchResultPresenter writes the title, subtitle and description into the row's text views and
 * hides each one whose text is null or empty.
 */
package com.tencent.mobileqq.search.model;

import android.view.View;

/** One search result: its texts, its face and what a tap on it does. */
public interface ISearchResultModel
  extends IFaceModel
{
  public abstract CharSequence getTitle();
  
  public abstract CharSequence getSubTitle();
  
  public abstract CharSequence getDescription();
  
  public abstract String getKeyword();
  
  public abstract void onAction(View paramView);
}
