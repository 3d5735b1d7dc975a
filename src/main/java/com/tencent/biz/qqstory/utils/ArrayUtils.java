/*
 * Joins int arrays into comma-separated text.
 */
package com.tencent.biz.qqstory.utils;

/**
 * Array helpers of the story code.
 */
public class ArrayUtils
{
  /** The numbers joined by ",", e.g. {3, 5} gives "3,5"; null for a null array. */
  public static String join(int[] numbers)
  {
    if (numbers == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < numbers.length; i++) {
      // The comma goes before every number but the first, so an empty array gives "" and {7} gives
      // "7".
      sb.append(i == 0 ? "" : ",").append(numbers[i]);
    }
    return sb.toString();
  }
}
