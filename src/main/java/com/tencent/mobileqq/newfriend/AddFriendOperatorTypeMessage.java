/*
 * Row model that carries only its operator type, a public field set by the constructor.
 */
package com.tencent.mobileqq.newfriend;

/** A row of add-friend entries; operatorType tells which kind of row. */
public class AddFriendOperatorTypeMessage
  extends NewFriendMessage
{
  public int operatorType;

  public AddFriendOperatorTypeMessage(int operatorType)
  {
    this.operatorType = operatorType;
  }
}
