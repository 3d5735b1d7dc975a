package com.tencent.mobileqq.search.view;

import android.view.ViewGroup;

/** A row of the fans search. */
public class FansSearchResultView
  extends SearchResultView
{
  public FansSearchResultView(ViewGroup paramViewGroup, int paramLayoutId)
  {
    super(paramViewGroup, paramLayoutId);
  }
}
