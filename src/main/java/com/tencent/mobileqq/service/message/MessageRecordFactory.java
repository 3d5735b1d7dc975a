/*
 * Creates message records of the right class for a numeric message type and gives each one a
 * unique sequence id. createMessage, copy and createPicMessage all obtain their records through
 * createMessageRecord and then fill the fresh record. nextUniseq holds shared state under the
 * class lock, so ids stay distinct and increasing across threads.
 */
package com.tencent.mobileqq.service.message;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.ChatMessage;
import com.tencent.mobileqq.data.MessageForNewQIMFriend;
import com.tencent.mobileqq.data.MessageForPic;
import com.tencent.mobileqq.data.MessageForShortVideo;
import com.tencent.mobileqq.data.MessageForText;
import com.tencent.mobileqq.data.MessageForVIPDonate;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.systemmsg.MessageForSystemMsg;

/** Makes the message record of a message type. */
public class MessageRecordFactory
{
  public static final int MSG_TYPE_TEXT = -1000;
  public static final int MSG_TYPE_PIC = -2000;
  public static final int MSG_TYPE_SHORT_VIDEO = -2022;
  public static final int MSG_TYPE_SYSTEM = -2018;
  public static final int MSG_TYPE_NEW_QIM_FRIEND = -5041;
  public static final int MSG_TYPE_GRAY_TIPS = -5042;
  public static final int MSG_TYPE_VIP_DONATE = -2042;
  public static final int MSG_TYPE_STORY_VIDEO_MIX = -2061;
  public static final int MSG_TYPE_SCRIBBLE = -7001;

  /**
   * The last id handed out; it is read and written only inside the synchronized nextUniseq.
   */
  private static long lastUniseq;

  /** The record class of msgtype: an unknown type gives a plain ChatMessage. */
  public static MessageRecord createMessageRecord(int msgtype)
  {
    MessageRecord record;
    switch (msgtype)
    {
    // Gray tips have no class of their own and are stored as text records.
    case MSG_TYPE_TEXT:
    case MSG_TYPE_GRAY_TIPS:
      record = new MessageForText();
      break;
    case MSG_TYPE_PIC:
      record = new MessageForPic();
      break;
    case MSG_TYPE_SHORT_VIDEO:
      record = new MessageForShortVideo();
      break;
    case MSG_TYPE_SYSTEM:
      record = new MessageForSystemMsg();
      break;
    case MSG_TYPE_NEW_QIM_FRIEND:
      record = new MessageForNewQIMFriend();
      break;
    case MSG_TYPE_VIP_DONATE:
      record = new MessageForVIPDonate();
      break;
    case MSG_TYPE_STORY_VIDEO_MIX:
      record = new com.tencent.mobileqq.data.MessageForStoryVideoMixMsg();
      break;
    case MSG_TYPE_SCRIBBLE:
      record = new com.tencent.mobileqq.data.MessageForScribble();
      break;
    // Any other type, including zero or an unknown value, still yields a record rather than null.
    default:
      record = new ChatMessage();
      break;
    }
    // Set after construction, so every record, even the ChatMessage fallback, reports the type it
    // was asked for.
    record.msgtype = msgtype;
    record.uniseq = nextUniseq();
    return record;
  }

  public static MessageRecord createMessage(int msgtype)
  {
    return createMessageRecord(msgtype);
  }

  /** A record of the same type with the same stored fields, parsed. */
  public static MessageRecord copy(MessageRecord from)
  {
    // The copy is created from the source's type, so it has the same class. The source goes
    // through prewrite before its fields are copied, and the copy is parsed only after copyFrom
    // has filled it.
    MessageRecord to = createMessageRecord(from.msgtype);
    from.prewrite();
    to.copyFrom(from);
    to.parse();
    return to;
  }

  /** A picture message of the account to friendUin, sent from this device now. */
  public static MessageForPic createPicMessage(QQAppInterface app, String friendUin, String senderUin, int istroop)
  {
    // The cast holds because createMessageRecord maps MSG_TYPE_PIC to MessageForPic.
    MessageForPic pic = (MessageForPic)createMessageRecord(MSG_TYPE_PIC);
    String self = app.getCurrentAccountUin();
    // The current account is both self and sender, and the time is in seconds (milliseconds
    // divided by 1000).
    pic.init(self, friendUin, self, "[图片]", System.currentTimeMillis() / 1000L, MSG_TYPE_PIC, istroop, 0L);
    // Marked as sent by this account and already read.
    pic.issend = 1;
    pic.isread = true;
    return pic;
  }

  /** A unique, growing id for a new record. */
  public static synchronized long nextUniseq()
  {
    // Multiplying milliseconds by 1000 leaves room for 1000 ids within one millisecond before the
    // sequence runs ahead of the clock. If two calls land in the same millisecond giving N, the
    // first returns N and the second N + 1. If the clock goes back, ids keep counting up from the
    // last one.
    long now = System.currentTimeMillis() * 1000L;
    lastUniseq = now > lastUniseq ? now : lastUniseq + 1L;
    return lastUniseq;
  }
}
