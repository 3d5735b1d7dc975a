/*
 * A plain holder filled by DOVSearchPresenter.toItem: uin and data get the same uin, nickName and
 * dovNumber stay null for other item kinds, and profileSource starts at 30.
 */
package com.tencent.mobileqq.search.model.impl;

/** One found contact as SearchContactsFragment2 shows it: a friend or phone contact, or an account found over the network. */
public class DOVSearchItem
{
  public String uin;
  public String nickName;
  public String dovNumber;
  public String keyword;
  /** The profile to open: the contact's uin. */
  public String data;
  /** The source QIMProfileActivity is opened with. */
  public int profileSource = 30;
}
