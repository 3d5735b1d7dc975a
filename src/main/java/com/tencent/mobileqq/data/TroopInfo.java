package com.tencent.mobileqq.data;

/** A group the account is in. */
public class TroopInfo
{
  public String troopuin;
  public String troopname;
}
