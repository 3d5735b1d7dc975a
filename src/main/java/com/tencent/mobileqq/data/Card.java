/*
 * A plain holder of profile fields, with no behaviour.
 */
package com.tencent.mobileqq.data;

/** The profile card of an account: its uin, nickname and where the friendship came from. */
public class Card
{
  public String uin;
  public String strNick;
  public String addSrcName;
}
