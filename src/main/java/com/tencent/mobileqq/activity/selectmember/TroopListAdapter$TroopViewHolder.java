/*
 * Cached as a row view's tag so recycled rows skip view lookups; getView fills these views and
 * records the shown troop and its item type, alongside the inherited avatar and troopUin.
 */
package com.tencent.mobileqq.activity.selectmember;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.adapter.FacePreloadBaseAdapter$ViewHolder;
import com.tencent.mobileqq.data.TroopInfo;

public class TroopListAdapter$TroopViewHolder
  extends FacePreloadBaseAdapter$ViewHolder
{
  public ImageView unavailableFlag;
  
  public TroopInfo troopInfo;
  
  public int itemType;
  
  public ImageView checkBox;
  
  public TextView nameView;
  
  final TroopListAdapter adapter;
  
  public TroopListAdapter$TroopViewHolder(TroopListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
