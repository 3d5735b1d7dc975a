/*
 * Static helpers that turn chat actions into calls on the app's message layer. Text and poke
 * records are built from the session's friend uin and session type, then sent through the C2C
 * message processor. Pictures go through a PicBusiManager send request. Resend and delete act on
 * an existing record. The class holds no state; each method works only on the QQAppInterface
 * passed in.
 */
package com.tencent.mobileqq.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.pic.PicBusiManager;
import com.tencent.mobileqq.pic.PicReq;
import com.tencent.mobileqq.pic.PicUploadInfo$Builder;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.mobileqq.transfile.TranDbRecord$PicDbRecord;
import com.tencent.mobileqq.utils.dialogutils.QQCustomMenu;
import com.tencent.qphone.base.util.QLog;

import java.io.FileOutputStream;

/** What the chat does with messages: send a text, a picture or a poke, send a failed message again, delete one. */
public class ChatActivityFacade
{
  /** Sends the text to the chat's friend; the uniseq of the new message, or -1 for an empty text. */
  public static long sendText(QQAppInterface app, Context context, SessionInfo sessionInfo, String text)
  {
    // Null, empty and whitespace-only texts are rejected: "   " trims to length 0, so nothing is
    // sent and -1 is returned. Otherwise the untrimmed text is sent as typed.
    if ((text == null) || (text.trim().length() == 0)) {
      return -1L;
    }
    MessageRecord message = MessageRecordFactory.createMessageRecord(MessageRecordFactory.MSG_TYPE_TEXT);
    message.frienduin = sessionInfo.friendUin;
    message.istroop = sessionInfo.sessionType;
    message.msg = text;
    // parse runs after msg is set, so it works on the final text.
    message.parse();
    app.getMsgHandler().getC2CMessageProcessor().sendMessage(message);
    return message.uniseq;
  }

  /**
   * Sends the picture at path to the chat's friend (PicBusiManager uploads it, then sends the
   * message): as it is when origin is set, else as a JPEG of quality 80 written beside it.
   */
  public static void sendPhoto(QQAppInterface app, SessionInfo sessionInfo, String path, boolean origin)
  {
    if (!origin)
    {
      // For path /sdcard/a.jpg the copy is /sdcard/a.jpg_send.jpg; an existing file with that name
      // is overwritten.
      String compressed = path + "_send.jpg";
      try (FileOutputStream out = new FileOutputStream(compressed))
      {
        // decodeFile returns null for a file it cannot decode, and the resulting exception is
        // caught below. In that case path is never reassigned and the original file is sent.
        BitmapFactory.decodeFile(path).compress(Bitmap.CompressFormat.JPEG, 80, out);
        // The path is switched only after compress returns, so any failure leaves path pointing at
        // the original.
        path = compressed;
      }
      catch (Exception e)
      {
        QLog.w("ChatActivityFacade", 1, "sendPhoto: the original goes, compressing failed: " + e);
      }
    }
    PicUploadInfo$Builder builder = new PicUploadInfo$Builder();
    builder.setLocalPath(path);
    builder.setBusiType(0);
    builder.setPeerUin(sessionInfo.friendUin);
    builder.setSendType(TranDbRecord$PicDbRecord.DEFAULT_SEND_TYPE);
    // The current account is both sender and self for every picture sent from this chat.
    builder.setSenderUin(app.getCurrentAccountUin());
    builder.setSelfUin(app.getCurrentAccountUin());
    builder.setUinType(sessionInfo.sessionType);
    PicReq req = PicBusiManager.createPicReq(PicBusiManager.CMD_SEND, 0);
    req.bindUploadInfo(builder.build());
    PicBusiManager.launch(req, app);
  }

  /** Sends the chat's friend a poke (message type -5012); the uniseq of the new message. */
  public static long startPoke(QQAppInterface app, Context context, SessionInfo sessionInfo)
  {
    MessageRecord message = MessageRecordFactory.createMessageRecord(-5012);
    message.frienduin = sessionInfo.friendUin;
    message.istroop = sessionInfo.sessionType;
    // The poke carries a fixed display text and, unlike sendText, is sent without a parse step.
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
    // The message is identified by the triple of friend uin, session type and uniseq, all read
    // from the record itself.
    app.getMessageFacade().removeMessage(message.frienduin, message.istroop, message.uniseq);
  }

  /** The menu entries a chat of sessionType adds to every bubble: a one-to-one chat's messages can be copied. */
  public static void addSessionMenuItems(QQCustomMenu menu, Context context, int sessionType)
  {
    // Only session type 0 adds an entry; for every other type the menu is left untouched.
    if (sessionType == 0) {
      menu.add(2131296680, context.getString(com.tencent.qim.R.string.vipdonate_menu_copy));
    }
  }
}
