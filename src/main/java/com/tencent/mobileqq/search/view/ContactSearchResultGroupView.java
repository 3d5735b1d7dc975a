/*
 * Builds the contacts group by inflating the plain group layout and then inserting one extra
 * contact row into the group's root. getTopResultView hands that row to the caller, which fills it
 * separately from the rows in the item container.
 */
package com.tencent.mobileqq.search.view;

import android.view.ViewGroup;

/** The local contacts group, with the best match's row above the others. */
public class ContactSearchResultGroupView
  extends SearchResultGroupView
{
  private ISearchResultView topResultView;
  
  public ContactSearchResultGroupView(ViewGroup paramViewGroup, int paramLayoutId, int paramRowLayoutId)
  {
    super(paramViewGroup, paramLayoutId);
    // The row is inflated against the group's root, which therefore must be a ViewGroup, and is
    // then placed at index 1, right after the root's first child; a root with no child makes
    // addView throw.
    this.topResultView = new ContactSearchResultView((ViewGroup)this.view, paramRowLayoutId);
    ((ViewGroup)this.view).addView(this.topResultView.getView(), 1);
  }
  
  public ISearchResultView getTopResultView()
  {
    return this.topResultView;
  }
}
