package com.tencent.mobileqq.newfriend;

/** One row of the new-friend list; SystemMsgListAdapter picks the row's builder by its class. */
public abstract class NewFriendMessage
{
}
