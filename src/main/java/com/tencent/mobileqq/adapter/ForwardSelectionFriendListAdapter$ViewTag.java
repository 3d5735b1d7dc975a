/*
 * Holds a friend row's name view and bound friend in the grouped list.
 */
package com.tencent.mobileqq.adapter;

import android.widget.TextView;

public class ForwardSelectionFriendListAdapter$ViewTag
  extends FacePreloadBaseAdapter$ViewHolder
{
  public Object friend;
  public TextView nameText;
}
