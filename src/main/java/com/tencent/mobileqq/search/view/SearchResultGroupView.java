/*
 * Inflates a group layout and keeps its title and item container, both found by id, for callers to
 * fill. ContactSearchResultGroupView builds on it by inserting a row into the inflated root.
 */
package com.tencent.mobileqq.search.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qim.R;

/** A group of result rows under its name. */
public class SearchResultGroupView
  implements ISearchResultGroupView
{
  protected View view;
  protected TextView groupNameView;
  protected LinearLayout itemContainer;
  
  public SearchResultGroupView(ViewGroup paramViewGroup, int paramLayoutId)
  {
    // Inflated with the parent for layout parameters but not attached, so the caller must add
    // getView() to a parent itself.
    this.view = LayoutInflater.from(paramViewGroup.getContext()).inflate(paramLayoutId, paramViewGroup, false);
    this.groupNameView = ((TextView)this.view.findViewById(R.id.search_result_group_name));
    // Both lookups give null when the layout lacks the id.
    this.itemContainer = ((LinearLayout)this.view.findViewById(R.id.search_result_group_items));
  }
  
  public View getView()
  {
    return this.view;
  }
  
  public TextView getGroupNameView()
  {
    return this.groupNameView;
  }
  
  public LinearLayout getItemContainer()
  {
    return this.itemContainer;
  }
}
