/*
 * Caches child views by id in a SparseArray, so findView calls findViewById once per id and then
 * answers from the cache. findViewById is the same call.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view;

import android.util.SparseArray;
import android.view.View;

/**
 * Holder of one story list row: keeps the row's view (and sets itself as its tag) and the child
 * views looked up by id. key names the segment that made it.
 */
public class BaseViewHolder
  implements View.OnClickListener
{
  public String key;
  public int viewType;
  protected final View itemView;
  private final SparseArray<View> views = new SparseArray<View>();

  public BaseViewHolder(View itemView)
  {
    this.itemView = itemView;
    if (itemView != null) {
      itemView.setTag(this);
    }
  }

  public View getItemView()
  {
    return this.itemView;
  }

  public View findView(int id)
  {
    View v = this.views.get(id);
    // A failed lookup stores null, so it is tried again on the next call. With no itemView,
    // nothing is looked up and null is returned.
    if (v == null && this.itemView != null)
    {
      v = this.itemView.findViewById(id);
      this.views.put(id, v);
    }
    return v;
  }

  public View findViewById(int id)
  {
    return findView(id);
  }

  @Override
  public void onClick(View v) {}
}
