/*
 * A stored friend row, unique by uin, plus helpers that check account numbers and choose a display
 * name.
 */
package com.tencent.mobileqq.data;

import android.text.TextUtils;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

/** A friend of the signed-in account, kept by FriendsManager. */
public class Friends
  extends Entity
{
  @unique
  public String uin;
  public String name;
  public String remark;
  public String alias;
  public String dovId;
  public int groupid;
  public byte cSpecialFlag;
  public byte detalStatusFlag;
  public int iTermType;
  public long isHasLoginQim;
  public boolean isQimFriend;
  public byte uBothFlag;
  
  /** A real account number: 10000 and above. */
  public static boolean isValidUin(long uin)
  {
    return uin >= 10000L;
  }

  /** A uin written in digits, 10000 or more. */
  public static boolean isValidUin(String uin)
  {
    // The pattern allows only 5 to 18 digits, so parseLong cannot overflow. "12345" passes, while
    // "09999" matches but parses to 9999 and fails.
    return uin != null && uin.matches("\\d{5,18}") && isValidUin(Long.parseLong(uin));
  }
  
  /** The nick name, else the uin. */
  public String getFriendNick()
  {
    return TextUtils.isEmpty(this.name) ? this.uin : this.name;
  }
  
  /** The alias when there is one, else the nick name. */
  public String getFriendNickWithAlias()
  {
    // Fallback chain: alias, then name, then uin, each skipped when null or empty.
    return TextUtils.isEmpty(this.alias) ? getFriendNick() : this.alias;
  }
}
