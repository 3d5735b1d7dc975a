/*
 * Adds to the plain result row one more text view, looked up by id in the row the superclass
 * inflated, for entries shown with a single title line.
 */
package com.tencent.mobileqq.search.view;

import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qim.R;

/** A contact row; tool entries without a description show one title line instead. */
public class ContactSearchResultView
  extends SearchResultView
{
  private TextView singleTitleView;
  
  public ContactSearchResultView(ViewGroup paramViewGroup, int paramLayoutId)
  {
    super(paramViewGroup, paramLayoutId);
    // Null when the row layout has no such id.
    this.singleTitleView = ((TextView)this.itemView.findViewById(R.id.search_result_single_title));
  }
  
  public TextView getSingleTitleView()
  {
    return this.singleTitleView;
  }
}
