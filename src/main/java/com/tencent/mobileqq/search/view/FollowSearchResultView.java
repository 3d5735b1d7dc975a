package com.tencent.mobileqq.search.view;

import android.view.ViewGroup;

/** A row of the follow search. */
public class FollowSearchResultView
  extends SearchResultView
{
  public FollowSearchResultView(ViewGroup paramViewGroup, int paramLayoutId)
  {
    super(paramViewGroup, paramLayoutId);
  }
}
