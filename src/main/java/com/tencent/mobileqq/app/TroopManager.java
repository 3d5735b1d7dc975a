package com.tencent.mobileqq.app;

import mqq.manager.Manager;

/** The account's groups (manager 51); this build has no groups, so every lookup finds none. */
public class TroopManager
  implements Manager
{
  public String getTroopUinByCode(String code)
  {
    return null;
  }

  public String getTroopCodeByUin(String uin)
  {
    return null;
  }

  public String getTroopNickName(String troopCode, String uin)
  {
    return null;
  }

  public void onDestroy() {}
}
