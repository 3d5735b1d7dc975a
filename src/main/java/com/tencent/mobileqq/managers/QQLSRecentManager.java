/*
 * Holds one process-wide flag, volatile so that a write on one thread is seen by readers on other
 * threads.
 */
package com.tencent.mobileqq.managers;

/**
 * The lock-screen message window: recentLsEnabled is on while it shows a conversation, so an
 * arriving call or invite is shown there rather than as a plain notification.
 */
public class QQLSRecentManager
{
  public static volatile boolean recentLsEnabled;
}
