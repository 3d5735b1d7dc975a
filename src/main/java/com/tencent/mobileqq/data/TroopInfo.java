/*
 * The stored record of one group, one row per troopuin. Its helpers read ownership and admin
 * rights from the string fields and a permission from bit 0 of the flags.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

/**
 * A group the account is in: its uin and code, name, owner and admins (uins joined by "|"), and
 * flags: bit 0 of dwAdditionalFlag marks a group the account created, bit 0 of dwCmdUinUinFlag one
 * it manages, bit 0 of dwGroupFlagExt a group whose members may start a discussion.
 */
public class TroopInfo
  extends Entity
{
  @unique
  public String troopuin;
  public String troopcode;
  public String troopname;
  public String troopowneruin;
  public String Administrator;
  public long dwAdditionalFlag;
  public long dwCmdUinUinFlag;
  public long dwGroupFlagExt;
  public int wMemberNum;
  /** How people join: 1 anyone, 2 by request, 3 no one, 4 by answer, 5 by answer and request. */
  public int cGroupOption;

  public boolean isAllowCreateDiscuss()
  {
    // Only bit 0 counts: a dwGroupFlagExt of 3 gives true, 2 gives false.
    return (this.dwGroupFlagExt & 1L) == 1L;
  }

  public boolean isTroopOwner(String uin)
  {
    // An exact string match; a null uin is never the owner.
    return (uin != null) && (uin.equals(this.troopowneruin));
  }

  public boolean isTroopAdmin(String uin)
  {
    if ((uin == null) || (this.Administrator == null)) {
      return false;
    }
    // The pipe is escaped because split takes a regex. "111|222" yields 111 and 222, and an empty
    // Administrator yields one empty string, which matches only an empty uin.
    for (String admin : this.Administrator.split("\\|")) {
      if (uin.equals(admin)) {
        return true;
      }
    }
    return false;
  }
}
