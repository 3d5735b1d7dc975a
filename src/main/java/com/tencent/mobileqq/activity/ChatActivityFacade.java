package com.tencent.mobileqq.activity;

import android.content.Context;

import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.mobileqq.utils.dialogutils.QQCustomMenu;

/** What the chat does with messages: send a text or a poke, send a failed message again, delete one. */
public class ChatActivityFacade
{
  /** Sends the text to the chat's friend; the uniseq of the new message, or -1 for an empty text. */
  public static long sendText(QQAppInterface app, Context context, SessionInfo sessionInfo, String text)
  {
    if ((text == null) || (text.trim().length() == 0)) {
      return -1L;
    }
    MessageRecord message = MessageRecordFactory.createMessageRecord(MessageRecordFactory.MSG_TYPE_TEXT);
    message.frienduin = sessionInfo.friendUin;
    message.istroop = sessionInfo.sessionType;
    message.msg = text;
    message.parse();
    app.getMsgHandler().getC2CMessageProcessor().sendMessage(message);
    return message.uniseq;
  }

  /** Sends the chat's friend a poke (message type -5012); the uniseq of the new message. */
  public static long startPoke(QQAppInterface app, Context context, SessionInfo sessionInfo)
  {
    MessageRecord message = MessageRecordFactory.createMessageRecord(-5012);
    message.frienduin = sessionInfo.friendUin;
    message.istroop = sessionInfo.sessionType;
    message.msg = "[戳一戳]";
    app.getMsgHandler().getC2CMessageProcessor().sendMessage(message);
    return message.uniseq;
  }

  public static void resendMessage(QQAppInterface app, MessageRecord message)
  {
    app.getMsgHandler().getC2CMessageProcessor().resendMessage(message);
  }

  public static void deleteMessage(Context context, QQAppInterface app, MessageRecord message)
  {
    app.getMessageFacade().removeMessage(message.frienduin, message.istroop, message.uniseq);
  }

  /** The menu entries a chat of sessionType adds to every bubble: a one-to-one chat's messages can be copied. */
  public static void addSessionMenuItems(QQCustomMenu menu, Context context, int sessionType)
  {
    if (sessionType == 0) {
      menu.add(2131296680, context.getString(com.tencent.qim.R.string.vipdonate_menu_copy));
    }
  }
}
