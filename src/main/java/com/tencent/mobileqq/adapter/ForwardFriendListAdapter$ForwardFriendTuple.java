/*
 * Groups friends into alphabetic sections for an indexed list. build takes the first character of
 * each name's spell key and uses it as the section letter, then buckets the friends by letter. It
 * sorts the letters with SectionKeyComparator and computes where each section's header row falls
 * in one flat row sequence. sectionLetters and sectionOffsets share an index, and friendsByLetter
 * maps each letter to its friends in input order.
 */
package com.tencent.mobileqq.adapter;

import android.text.TextUtils;

import com.tencent.mobileqq.app.PhoneContactHelper;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.utils.ChnToSpell;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.SectionKeyComparator;

public class ForwardFriendListAdapter$ForwardFriendTuple
{
  /**
   * Maps each section letter to its friends in input order; insertion order here is first-seen
   * order, while display order comes from the sorted sectionLetters.
   */
  public LinkedHashMap friendsByLetter = new LinkedHashMap();
  /**
   * build stores the list it was given here, not a copy.
   */
  public List friends = new ArrayList();
  public String[] sectionLetters = new String[0];
  /**
   * Row position of each section's header, with index i matching sectionLetters[i]; values
   * strictly increase because every section adds at least its header row, which is what lets
   * Arrays.binarySearch locate positions.
   */
  public int[] sectionOffsets = new int[0];
  
  public static ForwardFriendListAdapter$ForwardFriendTuple build(List paramList)
  {
    ForwardFriendListAdapter$ForwardFriendTuple localForwardFriendTuple = new ForwardFriendListAdapter$ForwardFriendTuple();
    localForwardFriendTuple.friends = paramList;
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      Friends localFriends = (Friends)localIterator.next();
      // Only the first character of the spell key decides the section.
      String spellKey = PhoneContactHelper.toSpellKey(ChnToSpell.toSpell(localFriends.name, 2));
      String sectionLetter;
      // A missing or empty spell key puts the friend in the '#' section.
      if (TextUtils.isEmpty(spellKey)) {
        sectionLetter = "#";
      } else {
        sectionLetter = String.valueOf(spellKey.charAt(0));
      }
      int i = sectionLetter.charAt(0);
      // Keeps A–Z as is, upper-cases a–z and sends any other first character to '#'; for example
      // 'b' becomes 'B' and '7' becomes '#'.
      if ((65 > i) || (i > 90)) {
        if ((97 > i) || (i > 122)) {
          sectionLetter = "#";
        } else {
          sectionLetter = sectionLetter.toUpperCase();
        }
      }
      if (QLog.isColorLevel()) {
        QLog.i("ForwardFriendList.ForwardFriendListAdapter", 2, "construct: invoked. Message: friend: " + localFriends.name + "firstChar: " + sectionLetter);
      }
      // Creates the bucket the first time a letter is seen.
      if (localForwardFriendTuple.friendsByLetter.get(sectionLetter) == null) {
        localForwardFriendTuple.friendsByLetter.put(sectionLetter, new ArrayList());
      }
      ((List)localForwardFriendTuple.friendsByLetter.get(sectionLetter)).add(localFriends);
    }
    ArrayList localArrayList = new ArrayList();
    localArrayList.addAll(localForwardFriendTuple.friendsByLetter.keySet());
    // This sorted order fixes the order of both sectionLetters and sectionOffsets.
    Collections.sort(localArrayList, new SectionKeyComparator());
    localForwardFriendTuple.sectionOffsets = new int[localForwardFriendTuple.friendsByLetter.size()];
    localForwardFriendTuple.sectionLetters = new String[localForwardFriendTuple.friendsByLetter.size()];
    localIterator = localArrayList.iterator();
    // Guarded so an empty friend list leaves both arrays empty; the first section's header is row
    // 0.
    if (localForwardFriendTuple.sectionOffsets.length > 0) {
      localForwardFriendTuple.sectionOffsets[0] = 0;
    }
    // each section takes one header row followed by its friends
    int j = 1;
    // Each offset is the previous offset plus the previous section's friend count plus one header
    // row, so the iterator runs one section behind j; sorted sections of 3, 2 and 1 friends give
    // offsets 0, 4, 7. The += acts as plain assignment because a new int array starts at zero.
    while (j < localForwardFriendTuple.sectionOffsets.length)
    {
      int k = localForwardFriendTuple.sectionOffsets[(j - 1)];
      int m = ((List)localForwardFriendTuple.friendsByLetter.get(localIterator.next())).size();
      int[] arrayOfInt = localForwardFriendTuple.sectionOffsets;
      arrayOfInt[j] += k + m + 1;
      j += 1;
    }
    // A second pass over the same sorted keys fills sectionLetters in the same order as the
    // offsets.
    localIterator = localArrayList.iterator();
    j = 0;
    while (localIterator.hasNext())
    {
      localForwardFriendTuple.sectionLetters[j] = ((String)localIterator.next());
      j += 1;
    }
    return localForwardFriendTuple;
  }
}
