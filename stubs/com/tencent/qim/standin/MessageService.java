/*
 * Stands in for the app's message servers (MessageSvc.PbSendMsg sends a one-to-one message,
 * MessageSvc.PbGetRoamMsg answers a conversation's history, MessageSvc.PbInputNotify tells a
 * friend what the account does in their chat), answering from its own in-memory state: each
 * conversation's messages. A sent message reaches the other account as an online push
 * (OnlinePush.ReqPush, msgtype 166, a msg_comm.Msg), an input notify as the push 0x210/0xac.
 */
package com.tencent.qim.standin;

import com.tencent.mobileqq.app.OnlinePushProcessor;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import msf.msgcomm.msg_comm$Msg;
import msf.msgsvc.msg_svc$PbGetRoamMsgReq;
import msf.msgsvc.msg_svc$PbGetRoamMsgResp;
import msf.msgsvc.msg_svc$PbInputNotifyInfo;
import msf.msgsvc.msg_svc$PbSendMsgReq;
import msf.msgsvc.msg_svc$PbSendMsgResp;

import tencent.im.s2c.msgtype0x210.submsgtype0xac.submsgtype0xac$MsgBody;

public class MessageService
{
  /** The last input notify each account sent each friend ("from>to"). */
  private final Map<String, msg_svc$PbInputNotifyInfo> inputNotifies = new HashMap<String, msg_svc$PbInputNotifyInfo>();

  /** The result of a send to a uin that is no account. */
  public static final int RESULT_NO_ACCOUNT = 1301;
  /** The online push msgtype of a one-to-one message. */
  public static final int PUSH_MSG_TYPE = 166;
  private static MessageService sService;
  private Server server;
  /** Per conversation ("small uin-large uin"): its messages, oldest first. */
  private final Map<String, List<msg_comm$Msg>> conversations = new HashMap<String, List<msg_comm$Msg>>();
  private long lastUid;
  private int lastSeq;

  /** The service registered on the current Server. */
  public static synchronized MessageService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    this.server = s;
    synchronized (MessageService.class)
    {
      sService = this;
    }
    s.register("MessageSvc.PbSendMsg", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        msg_svc$PbSendMsgReq body = new msg_svc$PbSendMsgReq().mergeFrom(req.getWupBuffer());
        msg_svc$PbSendMsgResp resp = new msg_svc$PbSendMsgResp();
        String to = String.valueOf(body.to_uin.get());
        if (!MessageService.this.server.hasAccount(to))
        {
          resp.result.set(RESULT_NO_ACCOUNT);
          resp.errmsg.set("no such account: " + to);
          return Server.ok(req, resp.toByteArray());
        }
        msg_comm$Msg m = send(req.getUin(), to, body.msg_type.get(), body.msg.get(),
            body.msg_data.has() ? body.msg_data.get().toByteArray() : null);
        resp.result.set(0);
        resp.send_time.set(m.msg_time.get());
        resp.msg_uid.set(m.msg_uid.get());
        return Server.ok(req, resp.toByteArray());
      }
    });
    s.register("MessageSvc.PbInputNotify", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        msg_svc$PbInputNotifyInfo info = new msg_svc$PbInputNotifyInfo().mergeFrom(req.getWupBuffer());
        inputNotify(req.getUin(), info);
        return Server.ok(req, new byte[0]);
      }
    });
    s.register("MessageSvc.PbGetRoamMsg", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        msg_svc$PbGetRoamMsgReq body = new msg_svc$PbGetRoamMsgReq().mergeFrom(req.getWupBuffer());
        String peer = String.valueOf(body.peer_uin.get());
        List<msg_comm$Msg> list = getMessages(req.getUin(), peer);
        int count = body.count.get() <= 0 ? list.size() : Math.min(body.count.get(), list.size());
        msg_svc$PbGetRoamMsgResp resp = new msg_svc$PbGetRoamMsgResp();
        resp.peer_uin.set(body.peer_uin.get());
        for (msg_comm$Msg m : list.subList(list.size() - count, list.size())) {
          resp.msg.add(m);
        }
        return Server.ok(req, resp.toByteArray());
      }
    });
  }

  private static String key(String a, String b)
  {
    return a.compareTo(b) <= 0 ? a + "-" + b : b + "-" + a;
  }

  /** from sends a message of msgType to to: it joins their conversation and reaches to as an online push. */
  public synchronized msg_comm$Msg send(String from, String to, int msgType, String text, byte[] data)
  {
    msg_comm$Msg m = new msg_comm$Msg();
    m.from_uin.set(Long.parseLong(from));
    m.to_uin.set(Long.parseLong(to));
    m.msg_type.set(msgType);
    m.msg_seq.set(++this.lastSeq);
    m.msg_time.set((int)Math.max(System.currentTimeMillis() / 1000L, 1L));
    m.msg_uid.set(++this.lastUid);
    if (text != null) {
      m.msg.set(text);
    }
    if (data != null) {
      m.msg_data.set(ByteStringMicro.copyFrom(data));
    }
    String k = key(from, to);
    List<msg_comm$Msg> list = this.conversations.get(k);
    if (list == null)
    {
      list = new ArrayList<msg_comm$Msg>();
      this.conversations.put(k, list);
    }
    list.add(m);
    FromServiceMsg push = new FromServiceMsg(to, OnlinePushProcessor.CMD);
    push.extraData.putInt("msgtype", PUSH_MSG_TYPE);
    push.putWupBuffer(m.toByteArray());
    this.server.push(push);
    return m;
  }

  /** from tells info.to_uin what it does in their chat: to gets the online push 0x210/0xac. */
  public synchronized void inputNotify(String from, msg_svc$PbInputNotifyInfo info)
  {
    String to = String.valueOf(info.to_uin.get());
    this.inputNotifies.put(from + ">" + to, info);
    submsgtype0xac$MsgBody body = new submsgtype0xac$MsgBody();
    body.uint64_from_uin.set(Long.parseLong(from));
    body.uint64_to_uin.set(info.to_uin.get());
    body.bytes_pb_reserve.set(info.bytes_pb_reserve.get());
    FromServiceMsg push = new FromServiceMsg(to, OnlinePushProcessor.CMD);
    push.extraData.putInt("msgtype", 0x210);
    push.extraData.putInt("submsgtype", 0xac);
    push.putWupBuffer(body.toByteArray());
    this.server.push(push);
  }

  /** The last input notify from sent to, or null. */
  public synchronized msg_svc$PbInputNotifyInfo getInputNotify(String from, String to)
  {
    return this.inputNotifies.get(from + ">" + to);
  }

  /** The conversation of a and b, oldest first. */
  public synchronized List<msg_comm$Msg> getMessages(String a, String b)
  {
    List<msg_comm$Msg> list = this.conversations.get(key(a, b));
    return list == null ? new ArrayList<msg_comm$Msg>() : new ArrayList<msg_comm$Msg>(list);
  }
}
