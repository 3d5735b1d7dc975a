/*
 * A plain holder with no behaviour; nothing here fills or checks its fields.
 */
package com.tencent.mobileqq.data;

/** A public account the signed-in account follows. */
public class PublicAccountInfo
{
  public String uin;
  public String name;
  /** The number the account shows to users, searched as a whole. */
  public String displayNumber;
}
