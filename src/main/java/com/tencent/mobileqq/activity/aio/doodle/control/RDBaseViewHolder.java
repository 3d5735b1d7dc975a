/*
 * A plain holder for one item's root view; nothing in this class creates or checks that view.
 */
package com.tencent.mobileqq.activity.aio.doodle.control;

import android.view.View;

/** The views of one item of an RDBaseListLayout, rooted at its item view. */
public class RDBaseViewHolder
{
  private View itemView;

  public View getItemView()
  {
    return this.itemView;
  }

  public void setItemView(View itemView)
  {
    this.itemView = itemView;
  }
}
