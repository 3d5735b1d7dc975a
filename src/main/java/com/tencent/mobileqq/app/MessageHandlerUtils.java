package com.tencent.mobileqq.app;

import com.tencent.mobileqq.data.MessageRecord;

/** Checks on messages before they are added. */
public class MessageHandlerUtils
{
  /**
   * True when the message is not to be added: it has no conversation, or (checkDuplicate) a
   * message with its sequence, type and text is in the conversation already.
   */
  public static boolean isMessageFiltered(QQAppInterface app, MessageRecord message, boolean checkDuplicate)
  {
    if ((message.frienduin == null) || (message.frienduin.length() == 0)) {
      return true;
    }
    if (checkDuplicate) {
      for (MessageRecord mr : app.getMessageFacade().getMessageList(message.frienduin, message.istroop)) {
        if ((mr.shmsgseq == message.shmsgseq) && (mr.msgtype == message.msgtype) && (mr.time == message.time)
            && (mr.msg == null ? message.msg == null : mr.msg.equals(message.msg))) {
          return true;
        }
      }
    }
    return false;
  }
}
