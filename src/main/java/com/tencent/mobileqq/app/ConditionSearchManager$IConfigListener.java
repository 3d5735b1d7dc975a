/*
 * One callback serves every config type, so an implementation checks type before acting.
 */
package com.tencent.mobileqq.app;

/**
 * Told when the location config has been brought up to date: type 2 is the address config.
 */
public interface ConditionSearchManager$IConfigListener
{
  void onGetConfig(int type, boolean result);
}
