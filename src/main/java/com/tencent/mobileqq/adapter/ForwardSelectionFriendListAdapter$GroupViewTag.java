/*
 * Holds a group header's views and position, so a click can toggle that group.
 */
package com.tencent.mobileqq.adapter;

import android.widget.TextView;

public class ForwardSelectionFriendListAdapter$GroupViewTag
{
  public TextView countText;
  public int groupPosition;
  public TextView nameText;
  
  protected ForwardSelectionFriendListAdapter$GroupViewTag() {}
}
