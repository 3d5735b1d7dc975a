/*
 * A RecyclerView adapter that also supplies the LayoutHelper placing its items.
 */
package com.tencent.widget.vlayout;

import android.support.v7.widget.RecyclerView;

/** One section of a DelegateAdapter: its items and the LayoutHelper that lays them out. */
public abstract class DelegateAdapter$Adapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public abstract LayoutHelper getLayoutHelper();
}
