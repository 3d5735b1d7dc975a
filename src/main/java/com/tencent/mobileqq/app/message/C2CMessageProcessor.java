/*
 * Outgoing messages are stored first with the sending flag and then sent. The request carries the
 * message's uniseq and peer in its extras, so the answer can find the stored record and mark it
 * sent, with the server's uid and time, or failed. Incoming messages, whether pushed one at a time
 * or fetched as history, go through addMsg, which skips any message whose server uid is already
 * stored in the conversation. The MessageHandler builds and sends every request; notifyMessage
 * only raises a notification.
 */
package com.tencent.mobileqq.app.message;

import com.tencent.mobileqq.app.MessageHandler;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.Random;

import msf.msgcomm.msg_comm$Msg;
import msf.msgsvc.msg_svc$PbGetRoamMsgReq;
import msf.msgsvc.msg_svc$PbGetRoamMsgResp;
import msf.msgsvc.msg_svc$PbInputNotifyInfo;
import msf.msgsvc.msg_svc$PbSendMsgReq;
import msf.msgsvc.msg_svc$PbSendMsgResp;

/**
 * One-to-one messages: sends the account's messages (MessageSvc.PbSendMsg), takes the friend's
 * messages that the server pushes (online push msgtype 166, a msg_comm.Msg), and fetches a
 * conversation's history (MessageSvc.PbGetRoamMsg), and tells a friend what the account does in
 * their chat (MessageSvc.PbInputNotify). Messages end in the message facade.
 */
public class C2CMessageProcessor
{
  public static final String CMD_SEND = "MessageSvc.PbSendMsg";
  public static final String CMD_ROAM = "MessageSvc.PbGetRoamMsg";
  public static final String CMD_INPUT_NOTIFY = "MessageSvc.PbInputNotify";
  /** The online push msgtype of a one-to-one message. */
  public static final int PUSH_MSG_TYPE = 166;
  private static final String TAG = "C2CMessageProcessor";
  /**
   * Extras keys that tie a send answer back to its stored record.
   */
  private static final String KEY_UNISEQ = "uniseq";
  private static final String KEY_PEER = "peer";

  private final QQAppInterface app;
  private final MessageHandler handler;
  private final Random random = new Random();

  public C2CMessageProcessor(QQAppInterface app, MessageHandler handler)
  {
    this.app = app;
    this.handler = handler;
  }

  /** Stores the message as sending and sends it; its extraflag tells later whether it went out. */
  public void sendMessage(MessageRecord message)
  {
    String self = this.app.getCurrentAccountUin();
    message.selfuin = self;
    message.senderuin = self;
    message.issend = 1;
    message.isread = true;
    message.extraflag = MessageRecord.EXTRA_FLAG_SENDING;
    // A time the caller set is kept; only a zero time takes the server clock.
    if (message.time == 0L) {
      message.time = NetConnInfoCenter.getServerTime();
    }
    // Stored before sending, so the record exists when the answer looks it up by uniseq;
    // addMessage assigns a uniseq when it is still zero.
    this.app.getMessageFacade().addMessage(message, self);
    send(message);
  }

  /** Sends a message that failed again. */
  public void resendMessage(MessageRecord message)
  {
    // The record is updated rather than added again, so it keeps its uniseq and its time.
    message.extraflag = MessageRecord.EXTRA_FLAG_SENDING;
    this.app.getMessageFacade().updateMessage(message);
    send(message);
  }

  private void send(MessageRecord message)
  {
    msg_svc$PbSendMsgReq req = new msg_svc$PbSendMsgReq();
    try
    {
      // A peer that is not a number marks the message failed at once, and no request is sent.
      req.to_uin.set(Long.parseLong(message.frienduin));
    }
    catch (NumberFormatException e)
    {
      onSendResult(message, false, 0L, 0L);
      return;
    }
    req.msg_type.set(message.msgtype);
    if (message.msg != null) {
      req.msg.set(message.msg);
    }
    if (message.msgData != null) {
      req.msg_data.set(ByteStringMicro.copyFrom(message.msgData));
    }
    req.msg_seq.set((int)message.msgseq);
    // Masking the sign bit keeps msg_rand in 0 to 2^31-1; for example -5 (0xFFFFFFFB) becomes
    // 2147483643.
    req.msg_rand.set(this.random.nextInt() & 0x7fffffff);
    ToServiceMsg msg = this.handler.createToServiceMsg(CMD_SEND);
    msg.extraData.putLong(KEY_UNISEQ, message.uniseq);
    msg.extraData.putString(KEY_PEER, message.frienduin);
    msg.putWupBuffer(req.toByteArray());
    this.handler.send(msg);
  }

  /** Asks the server for the conversation's last count messages; those not here yet are added. */
  public void getRoamMessages(String peerUin, int count)
  {
    msg_svc$PbGetRoamMsgReq req = new msg_svc$PbGetRoamMsgReq();
    try
    {
      req.peer_uin.set(Long.parseLong(peerUin));
    }
    catch (NumberFormatException e)
    {
      // A peer that is not a number sends nothing and reports nothing.
      return;
    }
    req.count.set(count);
    ToServiceMsg msg = this.handler.createToServiceMsg(CMD_ROAM);
    msg.putWupBuffer(req.toByteArray());
    this.handler.send(msg);
  }

  /** Tells the friend of info.to_uin what the account does in their chat (typing, in the chat ...). */
  public void sendInputNotify(msg_svc$PbInputNotifyInfo info)
  {
    ToServiceMsg msg = this.handler.createToServiceMsg(CMD_INPUT_NOTIFY);
    msg.putWupBuffer(info.toByteArray());
    this.handler.send(msg);
  }

  /** An answer of one of this processor's commands. */
  public void onReceive(ToServiceMsg req, FromServiceMsg res)
  {
    String cmd = req.getServiceCmd();
    if (CMD_SEND.equals(cmd))
    {
      // The record is looked up again from the store, in conversation type 0; a message removed in
      // the meantime ends the answer here.
      MessageRecord message = this.app.getMessageFacade().findMessageByUniseq(req.extraData.getString(KEY_PEER), 0, req.extraData.getLong(KEY_UNISEQ));
      if (message == null) {
        return;
      }
      msg_svc$PbSendMsgResp resp = new msg_svc$PbSendMsgResp();
      boolean ok = false;
      // ok stays false for a failed transport, a missing body, a parse error or a nonzero result,
      // and each of these marks the message failed.
      if ((res.isSuccess()) && (res.getWupBuffer() != null)) {
        try
        {
          resp.mergeFrom(res.getWupBuffer());
          ok = resp.result.get() == 0;
        }
        catch (Exception e)
        {
          QLog.e(TAG, 1, "bad send answer", e);
        }
      }
      // resp's uid and time are read even when unset, but onSendResult uses them only when ok is
      // true.
      onSendResult(message, ok, resp.msg_uid.get(), resp.send_time.get());
    }
    else if ((CMD_ROAM.equals(cmd)) && (res.isSuccess()))
    {
      try
      {
        msg_svc$PbGetRoamMsgResp resp = new msg_svc$PbGetRoamMsgResp();
        resp.mergeFrom(res.getWupBuffer());
        // If parsing fails, the answer is logged and dropped; a failed history answer changes
        // nothing in the store.
        for (msg_comm$Msg m : resp.msg.get()) {
          addMsg(m);
        }
      }
      catch (Exception e)
      {
        QLog.e(TAG, 1, "bad roam answer", e);
      }
    }
  }

  private void onSendResult(MessageRecord message, boolean ok, long msgUid, long time)
  {
    // 0 clears the sending flag on success.
    message.extraflag = ok ? 0 : MessageRecord.EXTRA_FLAG_SEND_FAILED;
    if (ok)
    {
      message.msgUid = msgUid;
      // A zero server time keeps the time set when sending.
      if (time != 0L) {
        message.time = time;
      }
    }
    this.app.getMessageFacade().updateMessage(message);
  }

  /** A one-to-one message pushed by the server (the body of an online push msgtype 166). */
  public void onPushMessage(byte[] body)
    throws Exception
  {
    msg_comm$Msg m = new msg_comm$Msg();
    // A parse error is thrown to the caller and nothing is stored.
    m.mergeFrom(body);
    addMsg(m);
  }

  /** Adds a message the server holds, unless it is here already. */
  private void addMsg(msg_comm$Msg m)
  {
    String self = this.app.getCurrentAccountUin();
    String from = String.valueOf(m.from_uin.get());
    String to = String.valueOf(m.to_uin.get());
    // The conversation is the other side: with self 100, a message from 100 to 200 gives peer 200,
    // and one from 200 to 100 also gives 200.
    String peer = self.equals(from) ? to : from;
    QQMessageFacade facade = this.app.getMessageFacade();
    // Duplicates are found by server uid in conversation type 0, so a history fetch after a push
    // does not add the same message twice.
    if (facade.findMessageByUid(peer, 0, m.msg_uid.get()) != null) {
      return;
    }
    MessageRecord message = MessageRecordFactory.createMessageRecord(m.msg_type.get());
    message.init(self, peer, from, m.msg.get(), m.msg_time.get(), m.msg_type.get(), 0, m.msg_seq.get());
    message.msgUid = m.msg_uid.get();
    message.msgData = m.msg_data.has() ? m.msg_data.get().toByteArray() : null;
    // The account's own messages count as read; the friend's start out unread.
    message.isread = self.equals(from);
    message.parse();
    facade.addMessage(message, self);
  }

  /**
   * Tells the user that count messages came in (from names the source, e.g. a push): while the app
   * is in the background and needNotify is set, a notification opens the message tab; isSilent
   * leaves out sound and vibration.
   */
  public void notifyMessage(String from, boolean isOnline, int count, boolean needNotify, boolean isSilent)
  {
    QLog.d("C2CMessageProcessor", 2, "notifyMessage from=" + from + ", count=" + count);
    if ((!needNotify) || (count <= 0) || (this.app.isAppOnForeground(this.app.getApp()))) {
      return;
    }
    android.content.Intent intent = new android.content.Intent(this.app.getApp(), com.tencent.mobileqq.activity.SplashActivity.class);
    // CLEAR_TOP closes the activities above an open SplashActivity instead of stacking a new one
    // on them.
    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("fragment_id", 1);
    intent.putExtra("tab_index", com.tencent.mobileqq.activity.MainFragment.messageTabIndex);
    // FLAG_UPDATE_CURRENT puts the new extras into an existing pending intent with request code 0;
    // FLAG_IMMUTABLE keeps other apps from filling it in.
    android.app.PendingIntent pending = android.app.PendingIntent.getActivity(this.app.getApp(), 0, intent, android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
    android.app.Notification.Builder builder = new android.app.Notification.Builder(this.app.getApp())
      .setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle("Story Camera")
      .setContentText(count + "条新消息").setContentIntent(pending).setAutoCancel(true);
    if (!isSilent) {
      // DEFAULT_ALL turns on the default sound, vibration and lights.
      builder.setDefaults(android.app.Notification.DEFAULT_ALL);
    }
    new com.tencent.mobileqq.msf.sdk.QNotificationManager(this.app.getApp()).notify("QIM_MSG", 1, builder.build());
  }
}
