/*
 * Stateless helper for sorting: compareByName converts both names with ChnToSpell.toSpell(…, 1)
 * and compares the results ignoring case.
 */
package com.tencent.mobileqq.app;

import com.tencent.mobileqq.utils.ChnToSpell;

/** Orders contacts and groups by the spelling of their names. */
public class ContactSorter
{
  /** Compares two names by their spelling (Chinese characters by pinyin), a missing name as empty. */
  public static int compareByName(String a, String b)
  {
    String sa = a == null ? "" : ChnToSpell.toSpell(a, 1);
    String sb = b == null ? "" : ChnToSpell.toSpell(b, 1);
    // Two null names, or a null and a name that spells to empty, compare as equal (0).
    return sa.compareToIgnoreCase(sb);
  }
}
