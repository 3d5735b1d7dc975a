/*
 * Sorting comparator over CommonlyUsedTroop. It ignores its adapter reference and orders by
 * addedTimestamp, descending.
 */
package com.tencent.mobileqq.activity.selectmember;

import com.tencent.mobileqq.data.CommonlyUsedTroop;

import java.util.Comparator;

/** Commonly used groups, the latest marked first. */
public class TroopListAdapter$CommonlyUsedTroopCompator
  implements Comparator<CommonlyUsedTroop>
{
  final TroopListAdapter adapter;

  public TroopListAdapter$CommonlyUsedTroopCompator(TroopListAdapter adapter)
  {
    this.adapter = adapter;
  }

  public int compare(CommonlyUsedTroop a, CommonlyUsedTroop b)
  {
    // Arguments are swapped to sort descending, and Long.compare avoids the overflow a subtraction
    // of longs could give: timestamps 200 and 100 put 200 first.
    return Long.compare(b.addedTimestamp, a.addedTimestamp);
  }
}
