package com.tencent.mobileqq.newfriend;

/** One add-friend entry row of AddFriendOperatorBuilder; type picks the entry (1 phone contacts, 2 linked-account friends, 3, 4). */
public class AddFriendOperatorMessage
  extends NewFriendMessage
{
  public int type;

  public AddFriendOperatorMessage(int type)
  {
    this.type = type;
  }
}
