/*
 * Fills an MQQProfileName from an array of name slots, clearing it first so the same object can be
 * reused.
 */
package com.tencent.mobileqq.unifiedname;

/**
 * Builds a profile's name list from its name slots (0 nickname, 1 troop card, 2 circle name,
 * 3 contact name, 4 remark, 5 recommend name, 6 auto remark): the remark first, then the name the
 * source type stands for (sourceType is the slot), then the nickname; empty slots are skipped.
 */
public class MQQProfileNameTranslator
{
  public static void translate(int fieldCompareFlags, int sourceType, String[] names, MQQProfileName ref)
  {
    ref.nameList.clear();
    // names must have at least one entry.
    ref.baseName = new MQQName(0, names[0]);
    // Example: names {"n", "", "", "c", "r"} with sourceType 3 gives [4:r, 3:c, 0:n].
    int[] order = {4, sourceType, 0};
    for (int slot : order)
    {
      if ((slot < 0) || (slot >= names.length) || (names[slot] == null) || (names[slot].length() == 0)) {
        continue;
      }
      boolean seen = false;
      for (Object name : ref.nameList) {
        // A text equal to one already listed is dropped, so a remark equal to the nickname appears
        // once, from slot 4.
        seen |= names[slot].equals(((MQQName)name).nickName);
      }
      if (!seen) {
        ref.nameList.add(new MQQName(slot, names[slot]));
      }
    }
  }
}
