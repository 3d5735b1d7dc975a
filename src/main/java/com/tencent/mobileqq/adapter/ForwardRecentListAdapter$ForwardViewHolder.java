/*
 * Recycled recent-list row holder keeping the name and count views and the bound row data.
 */
package com.tencent.mobileqq.adapter;

import android.widget.TextView;

public class ForwardRecentListAdapter$ForwardViewHolder
  extends FacePreloadBaseAdapter$ViewHolder
{
  public TextView countText;
  public ForwardRecentListAdapter$DisplayData data;
  public String displayName;
  public TextView nameText;
}
