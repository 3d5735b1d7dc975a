/*
 * Maps each search type number to a priority that BaseSearchEngine.getPriority reads: types 0 to 2
 * rank 1 and types 3 to 8 rank 2, while an unlisted type reads as 0.
 */
package com.tencent.mobileqq.search.dovsearch.common;

import android.util.SparseIntArray;

public class Constants
{
  /** Priority level of each search type. */
  public static final SparseIntArray TYPE_PRIORITY;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    TYPE_PRIORITY = localSparseIntArray;
    localSparseIntArray.put(2, 1);
    TYPE_PRIORITY.put(0, 1);
    TYPE_PRIORITY.put(1, 1);
    TYPE_PRIORITY.put(3, 2);
    TYPE_PRIORITY.put(4, 2);
    TYPE_PRIORITY.put(5, 2);
    TYPE_PRIORITY.put(6, 2);
    TYPE_PRIORITY.put(8, 2);
    TYPE_PRIORITY.put(7, 2);
  }
}
