/*
 * Immutable pair of a group and its sort weight, built to be sorted by TroopCompator; the adapter
 * reference is only stored.
 */
package com.tencent.mobileqq.activity.selectmember;

import com.tencent.mobileqq.data.TroopInfo;

/** A group with the sort weight of its message setting (mapItemType). */
public class TroopListAdapter$TroopListItemWithMask
{
  final TroopListAdapter adapter;
  /**
   * Compared first by TroopCompator, lowest value first.
   */
  public final int weight;
  public final TroopInfo troopInfo;

  public TroopListAdapter$TroopListItemWithMask(TroopListAdapter adapter, int weight, TroopInfo troopInfo)
  {
    this.adapter = adapter;
    this.weight = weight;
    this.troopInfo = troopInfo;
  }
}
