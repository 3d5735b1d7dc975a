/*
 * Exposes a group's title text and the container into which callers add the group's result rows.
 */
package com.tencent.mobileqq.search.view;

import android.widget.LinearLayout;
import android.widget.TextView;

/** A titled group of result rows. */
public interface ISearchResultGroupView
  extends IView
{
  public abstract TextView getGroupNameView();
  
  public abstract LinearLayout getItemContainer();
}
