/*
 * Checks account-number strings by length, first character and digit content.
 */
package com.tencent.biz.bmqq.util;

/**
 * Account number rules.
 */
public class BmqqSegmentUtil
{
  /** An account number: 5 to 11 digits, not starting with 0. */
  public static boolean isValidUin(String uin)
  {
    if (uin == null || uin.length() < 5 || uin.length() > 11 || uin.charAt(0) == '0') {
      return false;
    }
    for (int i = 0; i < uin.length(); i++) {
      // Character.isDigit also accepts non-ASCII digits such as full-width ones.
      if (!Character.isDigit(uin.charAt(i))) {
        return false;
      }
    }
    return true;
  }
}
