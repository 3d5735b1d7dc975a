package com.tencent.mobileqq.app;

import com.qq.im.Friend.PhoneContactInviteFailedItem;
import com.qq.im.Friend.QimFriendInviteItem;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0x9f3.cmd0x9f3$InviteFail;
import tencent.im.oidb.cmd0x9f3.cmd0x9f3$InviteItem;
import tencent.im.oidb.cmd0x9f3.cmd0x9f3$ReqBody;
import tencent.im.oidb.cmd0x9f3.cmd0x9f3$RspBody;

/** Handler 65: invites to the app of linked friends and phone contacts (OidbSvc.0x9f3_0). */
public class QIMFriendListHandler
  extends BusinessHandler
{
  public static final String CMD_INVITE = "OidbSvc.0x9f3_0";

  public QIMFriendListHandler(QQAppInterface app)
  {
    super(app);
  }

  protected Class observerClass()
  {
    return QIMFriendListObserver.class;
  }

  /** Sends one invite per item; observers get event 1. */
  public void inviteFriends(List<QimFriendInviteItem> items)
  {
    cmd0x9f3$ReqBody req = new cmd0x9f3$ReqBody();
    req.uint64_uin.set(this.app.getLongAccountUin());
    for (QimFriendInviteItem item : items)
    {
      cmd0x9f3$InviteItem one = new cmd0x9f3$InviteItem();
      one.uint64_account_type.set(item.accountType);
      one.uint64_invite_uin.set(item.friendUin);
      if (item.phoneNum != null) {
        one.bytes_mobile.set(ByteStringMicro.copyFromUtf8(item.phoneNum));
      }
      if (item.message != null) {
        one.bytes_msg.set(ByteStringMicro.copyFromUtf8(item.message));
      }
      req.rpt_msg_invite_item.add(one);
    }
    send(makeOidbPkg(CMD_INVITE, 0x9f3, 0, req.toByteArray()));
  }

  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    if (!CMD_INVITE.equals(req.getServiceCmd())) {
      return;
    }
    cmd0x9f3$RspBody rsp = new cmd0x9f3$RspBody();
    boolean ok = parseOidbPkg(res, data, rsp) == 0;
    ArrayList<PhoneContactInviteFailedItem> failed = new ArrayList<PhoneContactInviteFailedItem>();
    for (cmd0x9f3$InviteFail f : rsp.rpt_msg_invite_fail.get()) {
      failed.add(new PhoneContactInviteFailedItem(f.bytes_mobile.get().toStringUtf8(), f.bytes_msg.get().toStringUtf8(), f.uint64_code.get()));
    }
    notifyUI(1, ok, new Object[] { new ArrayList(rsp.rpt_uint64_succ_uins.get()), failed });
  }
}
