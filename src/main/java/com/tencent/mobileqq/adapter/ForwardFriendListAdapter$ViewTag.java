/*
 * Caches a friend row's views and bound friend, on top of the inherited holder fields.
 */
package com.tencent.mobileqq.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

public class ForwardFriendListAdapter$ViewTag
  extends FacePreloadBaseAdapter$ViewHolder
{
  public ViewGroup container;
  public TextView sectionText;
  public Object friend;
  public TextView nameText;
  public TextView extraText;
}
