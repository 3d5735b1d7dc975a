package com.tencent.mobileqq.app;

import com.qq.im.contact.FansHandler;
import com.qq.im.follow.FollowHandler;
import com.qq.im.video.proto.VIAHandler;
import com.tencent.mobileqq.activity.aio.presence.PresenceManager;
import com.tencent.mobileqq.app.message.C2CMessageProcessor;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.QLog;

import tencent.im.s2c.msgtype0x210.submsgtype0x6f.SubMsgType0x6f$QimFriendNotify;

/**
 * Online message pushes of the MSF side (command {@link #CMD}): the message type and submessage
 * type come in extraData "msgtype" / "submsgtype", the submessage's protobuf body in the wup buffer.
 * A one-to-one message (msgtype 166, a msg_comm.Msg) goes to the C2C message processor, each
 * msgtype 0x210 submessage to the handler that takes it; pushes for another account than the
 * signed-in one are dropped.
 */
public class OnlinePushProcessor
{
  public static final String CMD = "OnlinePush.ReqPush";

  public static void process(QQAppInterface app, FromServiceMsg push)
  {
    if ((!push.isSuccess()) || (!push.getUin().equals(app.getCurrentAccountUin()))) {
      return;
    }
    int msgType = push.extraData.getInt("msgtype");
    int subMsgType = push.extraData.getInt("submsgtype");
    if (QLog.isColorLevel()) {
      QLog.d("OnlinePushProcessor", 2, "push msgtype=" + msgType + ", submsgtype=" + subMsgType);
    }
    if (msgType == C2CMessageProcessor.PUSH_MSG_TYPE)
    {
      try
      {
        app.getMsgHandler().getC2CMessageProcessor().onPushMessage(push.getWupBuffer());
      }
      catch (Exception e)
      {
        QLog.e("OnlinePushProcessor", 1, "bad c2c message push", e);
      }
      return;
    }
    if (msgType != 0x210) {
      return;
    }
    try
    {
      switch (subMsgType)
      {
      case 0x6f:
        SubMsgType0x6f$QimFriendNotify notify = new SubMsgType0x6f$QimFriendNotify();
        notify.mergeFrom(push.getWupBuffer());
        int opType = notify.uint32_op_type.get();
        // 1 a new fan, 2 a fan gone: the fans and the care status; 3 and 4: friend-add notices.
        if ((opType == 1) || (opType == 2))
        {
          ((FansHandler)app.getBusinessHandler(110)).handleOnlinePushFans(notify);
          ((FollowHandler)app.getBusinessHandler(109)).onCareStatusNotify(notify);
        }
        else
        {
          ((FollowHandler)app.getBusinessHandler(109)).onFriendAddNotify(notify);
        }
        break;
      case 0x10a:
        // the same-frame video chat's room events
        ((VIAHandler)app.getBusinessHandler(117)).handleDovOneFramePush0x10a(true, push.getWupBuffer());
        break;
      case 0x10d:
        // an operations notice (a behaviour to open: a chat, the capture, the discovery square ...)
        com.qq.im.newuser.push.DOVPushManager.handleMsgType0x210SubMsgType0x10d(app, push.getWupBuffer(), new IMMsgBodyPack.MsgType0x210(0x10d, push.getWupBuffer()));
        break;
      case 0xac:
        // a friend's presence in the chat with the account (typing, in the chat ...)
        PresenceManager.from(app).getPushReceiver().receivePush(push.getWupBuffer());
        break;
      default:
        break;
      }
    }
    catch (Exception e)
    {
      QLog.e("OnlinePushProcessor", 1, "bad push submsgtype=" + subMsgType, e);
    }
  }
}
