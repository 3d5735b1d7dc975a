/*
 * Lets callers fill any kind of result row through one set of getters, including the face from
 * IFaceView and the root from IView. In SearchResultView, getItemView and getView both return the
 * row's root.
 */
package com.tencent.mobileqq.search.view;

import android.view.View;
import android.widget.TextView;

/** The parts of a search result row; a layout without a part gives null for it. */
public interface ISearchResultView
  extends IFaceView
{
  public abstract View getItemView();
  
  public abstract TextView getTitleView();
  
  public abstract TextView getSubTitleView();
  
  public abstract TextView getDescriptionView();
  
  public abstract TextView getExtraInfoView();
  
  public abstract View getAccessoryView();
}
