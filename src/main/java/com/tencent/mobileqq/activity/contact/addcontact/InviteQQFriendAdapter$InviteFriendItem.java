/*
 * Plain data for one row of InviteQQFriendAdapter; status picks the row's button text and whether
 * the button can be tapped.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

/** A friend to invite: name, signature and status (0 not invited, 1 invited, 2 on the app already). */
public class InviteQQFriendAdapter$InviteFriendItem
{
  public int category;
  public String uin;
  public String name;
  public String signature;
  public int status;
}
