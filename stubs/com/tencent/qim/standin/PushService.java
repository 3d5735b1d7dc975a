/*
 * Stands in for the app's operations push server: it sends an account the 0x210/0x10d notify push
 * (a behaviour, a reason, a title and wording, and a URL or a chat partner) and keeps what it sent.
 */
package com.tencent.qim.standin;

import com.tencent.mobileqq.app.OnlinePushProcessor;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.util.ArrayList;
import java.util.List;

import tencent.im.s2c.msgtype0x210.submsgtype0x10d.SubMsgType0x10d$MsgBody;
import tencent.im.s2c.msgtype0x210.submsgtype0x10d.SubMsgType0x10d$NotifyContent;
import tencent.im.s2c.msgtype0x210.submsgtype0x10d.SubMsgType0x10d$NotifyInfo;

public class PushService
{
  private static PushService sService;
  private Server server;
  private long seq;
  /** Every push sent, oldest first. */
  private final List<SubMsgType0x10d$MsgBody> sent = new ArrayList<SubMsgType0x10d$MsgBody>();

  /** The service registered on the current Server. */
  public static synchronized PushService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    this.server = s;
    synchronized (PushService.class)
    {
      sService = this;
    }
  }

  /**
   * Sends account one notify push. url is the page of behaviour 250, chatUin the partner of
   * behaviour 10; a reason of 0 is left out.
   */
  public synchronized void notify(String account, int behavior, int reason, String title, String wording, String url, long chatUin)
  {
    SubMsgType0x10d$NotifyContent content = new SubMsgType0x10d$NotifyContent();
    if (title != null) {
      content.bytes_notify_title.set(ByteStringMicro.copyFromUtf8(title));
    }
    if (wording != null) {
      content.bytes_notify_wording.set(ByteStringMicro.copyFromUtf8(wording));
    }
    if (url != null) {
      content.msg_h5_info.bytes_h5_url.set(ByteStringMicro.copyFromUtf8(url));
    }
    if (chatUin != 0L) {
      content.msg_dov_aio_info.uint64_cuin.set(chatUin);
    }
    SubMsgType0x10d$NotifyInfo info = new SubMsgType0x10d$NotifyInfo();
    info.uint32_notify_behavior.set(behavior);
    if (reason != 0) {
      info.uint32_notify_reason.set(reason);
    }
    info.msg_notify_content.set(content);
    SubMsgType0x10d$MsgBody body = new SubMsgType0x10d$MsgBody();
    body.uint64_seq.set(++this.seq);
    body.rpt_msg_notify_list.add(info);
    this.sent.add(body);
    FromServiceMsg push = new FromServiceMsg(account, OnlinePushProcessor.CMD);
    push.extraData.putInt("msgtype", 0x210);
    push.extraData.putInt("submsgtype", 0x10d);
    push.putWupBuffer(body.toByteArray());
    this.server.push(push);
  }

  public synchronized int sentCount()
  {
    return this.sent.size();
  }
}
