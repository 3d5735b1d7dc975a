/*
 * One row of the troop selection list: an item type plus a TroopInfo, which header rows leave null
 * since casting a null entity yields null.
 */
package com.tencent.mobileqq.activity.selectmember;

import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.persistence.Entity;

public class TroopListAdapter$TroopListItem
{
  final TroopListAdapter adapter;
  public int itemType;
  public TroopInfo troopInfo;
  
  public TroopListAdapter$TroopListItem(TroopListAdapter adapter, int itemType, Entity entity)
  {
    this.adapter = adapter;
    this.itemType = itemType;
    this.troopInfo = ((TroopInfo)entity);
  }
}
