/*
 * Expandable-list adapter that also names the pinned group header's layout resource and fills a
 * header view for a given group.
 */
package com.tencent.widget;

import android.view.View;
import android.widget.BaseExpandableListAdapter;

/** An adapter of a grouped list whose group header stays pinned at the top: its layout and how to fill it. */
public abstract class PinnedHeaderExpandableListView$ExpandableListAdapter
  extends BaseExpandableListAdapter
{
  public abstract int getHeaderLayoutId();

  public abstract void configHeaderView(View header, int groupPosition);
}
