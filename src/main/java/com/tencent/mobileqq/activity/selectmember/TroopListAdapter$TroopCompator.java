/*
 * Orders wrapped groups ascending by weight and breaks ties case-insensitively by the ChnToSpell
 * spelling of the group's name, or of its uin when the name is null.
 */
package com.tencent.mobileqq.activity.selectmember;

import com.tencent.mobileqq.utils.ChnToSpell;

import java.util.Comparator;

/** Groups by the weight of their message setting, then by the spelling of their names. */
public class TroopListAdapter$TroopCompator
  implements Comparator<TroopListAdapter$TroopListItemWithMask>
{
  final TroopListAdapter adapter;

  public TroopListAdapter$TroopCompator(TroopListAdapter adapter)
  {
    this.adapter = adapter;
  }

  public int compare(TroopListAdapter$TroopListItemWithMask a, TroopListAdapter$TroopListItemWithMask b)
  {
    if (a.weight != b.weight) {
      // A lower weight sorts first: weights 1 and 3 give -2, so the weight-1 group comes first.
      return a.weight - b.weight;
    }
    return spell(a).compareToIgnoreCase(spell(b));
  }

  private static String spell(TroopListAdapter$TroopListItemWithMask item)
  {
    String name = item.troopInfo.troopname != null ? item.troopInfo.troopname : item.troopInfo.troopuin;
    String s = name == null ? null : ChnToSpell.toSpell(name, 1);
    // A null name and uin, or a null spelling, become the empty string. Such groups sort first
    // among groups of equal weight instead of throwing.
    return s == null ? "" : s;
  }
}
