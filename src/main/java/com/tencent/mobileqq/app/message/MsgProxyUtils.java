/*
 * shouldSkipMessage treats a message as a list helper when it is a MessageForTroopUnreadTips or
 * carries the helper msgtype, so a helper is caught even when it arrives as a plain ChatMessage.
 */
package com.tencent.mobileqq.app.message;

import com.tencent.mobileqq.data.ChatMessage;
import com.tencent.mobileqq.data.MessageForTroopUnreadTips;

/** Which messages are only helpers of the list rather than messages of the conversation. */
public class MsgProxyUtils
{
  /** The "new messages below" tip of a group chat. */
  public static final int MSG_TYPE_TROOP_UNREAD_TIPS = -4009;

  public static boolean isAuxiliaryMsgType(int msgtype)
  {
    return msgtype == MSG_TYPE_TROOP_UNREAD_TIPS;
  }

  /** True for a list helper that a sequence lookup passes over. */
  public static boolean shouldSkipMessage(ChatMessage message)
  {
    return (message instanceof MessageForTroopUnreadTips) || (isAuxiliaryMsgType(message.msgtype));
  }
}
