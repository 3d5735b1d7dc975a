/*
 * Tells robot accounts apart from others by checking whether a uin falls in a fixed inclusive
 * range.
 */
package com.tencent.mobileqq.troop.utils;

import mqq.manager.Manager;

/** Group robots (manager 202): robot accounts have uins of their own range. */
public class TroopRobotManager
  implements Manager
{
  public static final long ROBOT_UIN_FIRST = 2854196301L;
  public static final long ROBOT_UIN_LAST = 2854216399L;

  public boolean isRobotUin(String uin)
  {
    try
    {
      // A null or non-numeric uin throws NumberFormatException here and yields false.
      long u = Long.parseLong(uin);
      return (u >= ROBOT_UIN_FIRST) && (u <= ROBOT_UIN_LAST);
    }
    catch (NumberFormatException e)
    {
      return false;
    }
  }

  /**
   * Nothing to release.
   */
  public void onDestroy() {}
}
