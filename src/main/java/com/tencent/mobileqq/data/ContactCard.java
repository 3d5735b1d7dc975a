/*
 * A plain holder of a contact's number and bound uin.
 */
package com.tencent.mobileqq.data;

/** A phone contact's card: its number and the uin bound to it ("0" or empty when none). */
public class ContactCard
{
  public String mobileNo;
  public String uin;
}
