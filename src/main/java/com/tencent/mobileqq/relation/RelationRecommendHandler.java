package com.tencent.mobileqq.relation;

import com.tencent.mobileqq.app.BusinessHandler;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import tencent.im.oidb.cmd0xa7d$OneAddFriendInfo;

/**
 * Business handler 61: friend requests sent in batches (OidbSvc.0xa7d_0, with the source of the
 * request), among them the invites of the recommended friends.
 */
public class RelationRecommendHandler
  extends BusinessHandler
{
  public static final String CMD_ADD_FRIENDS = "OidbSvc.0xa7d_0";
  public static final String CMD_GET_BOUND_QQ = "QQRelation.get_bound";
  public static final String CMD_BIND_QQ = "QQRelation.bind";

  public RelationRecommendHandler(QQAppInterface app)
  {
    super(app);
  }

  /** Sends one friend request to each friend; observers get event 1 with reqId. */
  public void requestAddFriends(long selfUin, ArrayList friends, String reqId, int sourceId, int subSourceId)
  {
    sendAddFriends(selfUin, friends, reqId, sourceId, subSourceId, false);
  }

  /** Sends friend requests to the recommended friends the user kept checked; observers get event 2. */
  public void inviteRecommendFriends(long selfUin, ArrayList uins)
  {
    ArrayList friends = new ArrayList();
    for (Object uin : uins)
    {
      cmd0xa7d$OneAddFriendInfo info = new cmd0xa7d$OneAddFriendInfo();
      info.uint64_uin.set(((Long)uin).longValue());
      friends.add(info);
    }
    sendAddFriends(selfUin, friends, String.valueOf(System.currentTimeMillis()), 0, 0, true);
  }

  private void sendAddFriends(long selfUin, ArrayList friends, String reqId, int sourceId, int subSourceId, boolean invite)
  {
    tencent.im.oidb.cmd0xa7d$ReqBody req = new tencent.im.oidb.cmd0xa7d$ReqBody();
    req.uint64_uin.set(selfUin);
    req.rpt_msg_add_friend_info.addAll(friends);
    req.uint32_source_id.set(sourceId);
    req.uint32_sub_source_id.set(subSourceId);
    ToServiceMsg msg = makeOidbPkg(CMD_ADD_FRIENDS, 0xa7d, 0, req.toByteArray());
    msg.extraData.putString("reqId", reqId);
    msg.extraData.putBoolean("invite", invite);
    send(msg);
  }

  /** Asks which QQ account the signed-in account is linked to; observers get event 3 (QQ uin, 0 for none; key). */
  public void fetchBoundQQ(boolean fromCache, String key)
  {
    ToServiceMsg msg = createToServiceMsg(CMD_GET_BOUND_QQ);
    msg.extraData.putString("key", key);
    send(msg);
  }

  /** Links the signed-in account to the QQ account qqUin; observers get event 4 (qqUin). */
  public void bindQQ(long qqUin)
  {
    ToServiceMsg msg = createToServiceMsg(CMD_BIND_QQ);
    msg.extraData.putLong("qq_uin", qqUin);
    send(msg);
  }

  @Override
  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    if ((req == null) || (res == null)) {
      return;
    }
    String cmd = res.getServiceCmd();
    if (CMD_ADD_FRIENDS.equals(cmd)) {
      handleAddFriends(req, res, data);
    } else if (CMD_GET_BOUND_QQ.equals(cmd)) {
      notifyUI(3, res.isSuccess(), new Object[] { Long.valueOf(res.extraData.getLong("qq_uin")), req.extraData.getString("key") });
    } else if (CMD_BIND_QQ.equals(cmd)) {
      notifyUI(4, res.isSuccess(), Long.valueOf(req.extraData.getLong("qq_uin")));
    }
  }

  private void handleAddFriends(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    tencent.im.oidb.cmd0xa7d$RspBody rsp = new tencent.im.oidb.cmd0xa7d$RspBody();
    boolean ok = parseOidbPkg(res, data, rsp) == 0;
    ArrayList added = new ArrayList(rsp.rpt_uint64_succ_uins.get());
    ArrayList failed = new ArrayList(rsp.rpt_uint64_fail_uins.get());
    if (QLog.isColorLevel()) {
      QLog.d("RelationRecommendHandler", 2, "handleAddFriends ok=" + ok + " added=" + added + " failed=" + failed);
    }
    if (req.extraData.getBoolean("invite")) {
      notifyUI(2, ok, added);
    } else {
      notifyUI(1, ok, new Object[] { failed, added, req.extraData.getString("reqId") });
    }
  }

  @Override
  protected Class getObserverClass()
  {
    return RelationRecommendObserver.class;
  }

  /** The sign-in ticket of the QQ account qqUin on this device (mqq ticket manager 2), or null when it is not signed in. */
  public static byte[] getLoginSig(QQAppInterface app, long qqUin, boolean a2)
  {
    return ((mqq.app.TicketManagerImpl)app.getManager(2)).getQQA2Byte(String.valueOf(qqUin));
  }
}
