package com.tencent.mobileqq.data;

/** The "new messages below" line in a group chat. */
public class MessageForTroopUnreadTips
  extends ChatMessage
{
}
