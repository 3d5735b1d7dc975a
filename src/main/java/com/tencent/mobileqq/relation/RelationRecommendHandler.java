/*
 * Sends relation requests and turns their answers into observer events. Add-friend batches go as
 * one 0xa7d package, with the request id and an invite flag in extraData. handleAddFriends uses
 * that flag to raise event 2 for invites, else event 1. Linked friend pages go as 0xac0 with a
 * paging cookie. A successful page stores the bound linked uin in per-account preferences, so
 * later page requests can attach its ticket. onReceive routes every answer by its service command.
 */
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
 * request), among them the invites of the recommended friends; the friend list of the bound linked
 * account in pages (OidbSvc.0xac0_0).
 */
public class RelationRecommendHandler
  extends BusinessHandler
{
  public static final String CMD_ADD_FRIENDS = "OidbSvc.0xa7d_0";
  public static final String CMD_LINKED_FRIENDS = "OidbSvc.0xac0_0";
  /** Results of the linked friend list: the linked account's sign-in ticket is bad, no linked account is bound. */
  public static final int LINKED_BAD_SIG = 2;
  public static final int LINKED_NOT_BOUND = 3;
  /**
   * Friends asked for in each 0xac0 page.
   */
  private static final int LINKED_PAGE_SIZE = 100;
  /**
   * One id per caller key. lastRequestId is shared across keys and only grows, so ids never repeat
   * within this handler; the first one is 1.
   */
  private final java.util.HashMap<String, Long> requestIds = new java.util.HashMap<String, Long>();
  private long lastRequestId;
  public static final String CMD_GET_BOUND_QQ = "QQRelation.get_bound";
  public static final String CMD_BIND_QQ = "QQRelation.bind";

  public RelationRecommendHandler(QQAppInterface app)
  {
    super(app);
  }

  /** Sends one friend request to each friend; observers get event 1 with reqId. */
  public void requestAddFriends(long selfUin, ArrayList friends, String reqId, int sourceId, int subSourceId)
  {
    // The invite flag false makes handleAddFriends answer with event 1.
    sendAddFriends(selfUin, friends, reqId, sourceId, subSourceId, false);
  }

  /** Sends friend requests to the recommended friends the user kept checked; observers get event 2. */
  public void inviteRecommendFriends(long selfUin, ArrayList uins)
  {
    // Each element must be a Long, or the cast throws; each becomes one friend info with only its
    // uin set.
    ArrayList friends = new ArrayList();
    for (Object uin : uins)
    {
      cmd0xa7d$OneAddFriendInfo info = new cmd0xa7d$OneAddFriendInfo();
      info.uint64_uin.set(((Long)uin).longValue());
      friends.add(info);
    }
    // The request id is the current time in milliseconds, and source and sub-source are both 0.
    sendAddFriends(selfUin, friends, String.valueOf(System.currentTimeMillis()), 0, 0, true);
  }

  /** Invites the linked friends uins (linked uins) to the app, through QIMFriendListHandler (65). */
  public void inviteFriends(long selfUin, ArrayList uins)
  {
    // Each element must be a Long; every invite item gets the same fixed first value and empty
    // strings.
    ArrayList<com.qq.im.Friend.QimFriendInviteItem> items = new ArrayList<com.qq.im.Friend.QimFriendInviteItem>();
    for (Object uin : uins) {
      items.add(new com.qq.im.Friend.QimFriendInviteItem(1L, ((Long)uin).longValue(), "", ""));
    }
    ((com.tencent.mobileqq.app.QIMFriendListHandler)this.app.getBusinessHandler(65)).inviteFriends(items);
  }

  /** The id of key's request sequence; renew (or none yet) starts a new one. */
  public synchronized Long createRequestId(boolean renew, String key)
  {
    // Example: (false, "a") gives 1, again (false, "a") gives 1, (true, "a") gives 2, then (false,
    // "b") gives 3.
    Long id = this.requestIds.get(key);
    if ((renew) || (id == null))
    {
      id = Long.valueOf(++this.lastRequestId);
      this.requestIds.put(key, id);
    }
    return id;
  }

  /** The linked account the server last said is bound to this account, 0 when none is known. */
  public long getBoundQQ()
  {
    // Read from the private preferences file "relation_" plus the current account; it stays 0
    // until a linked friend page succeeds.
    return this.app.getApp().getSharedPreferences("relation_" + this.app.getCurrentAccountUin(), 0).getLong("bound_qq", 0L);
  }

  /**
   * Asks one page (from cookie on; null: the first) of the friend list of the bound linked account;
   * observers get event 3 with recordId. The linked account and its sign-in ticket go along when this
   * device has one, so that the server can tell a ticket of a linked account no longer bound.
   */
  public void requestLinkedFriends(long recordId, byte[] cookie) throws IllegalAccessException
  {
    tencent.im.oidb.cmd0xac0$ReqBody req = new tencent.im.oidb.cmd0xac0$ReqBody();
    req.uint64_uin.set(this.app.getLongAccountUin());
    req.uint32_req_num.set(LINKED_PAGE_SIZE);
    // With no cookie the field stays unset and the first page is asked. Passing the cookie from
    // the last event 3 answer asks for the next page.
    if (cookie != null) {
      req.bytes_cookie.set(com.tencent.mobileqq.pb.ByteStringMicro.copyFrom(cookie));
    }
    long qq = getBoundQQ();
    // A ticket is looked up only for a known bound uin. With no uin or no ticket, the request goes
    // out without the linked account fields.
    byte[] sig = qq != 0L ? getLoginSig(this.app, qq, true) : null;
    if (sig != null)
    {
      req.uint64_qq_uin.set(qq);
      req.msg_login_sig_for_qq.uint32_type.set(8);
      req.msg_login_sig_for_qq.bytes_sig.set(com.tencent.mobileqq.pb.ByteStringMicro.copyFrom(sig));
    }
    ToServiceMsg msg = makeOidbPkg(CMD_LINKED_FRIENDS, 0xac0, 0, req.toByteArray());
    // recordId rides in extraData so that the answer handler can hand it back to observers.
    msg.extraData.putLong("recordId", recordId);
    send(msg);
  }

  /** Binds the linked account qqUin to this account; observers get event 4 with it. */
  private void handleLinkedFriends(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    // Handles a linked friend page: a failure raises event 3 with [recordId, code, null, null,
    // null]; for example, result 5 reaches observers as 1.
    tencent.im.oidb.cmd0xac0$RspBody rsp = new tencent.im.oidb.cmd0xac0$RspBody();
    int result = parseOidbPkg(res, data, rsp);
    long recordId = req.extraData.getLong("recordId");
    if (result != 0)
    {
      notifyUI(3, false, new Object[] { Long.valueOf(recordId), Integer.valueOf((result == LINKED_BAD_SIG) || (result == LINKED_NOT_BOUND) ? result : 1), null, null, null });
      return;
    }
    // commit() writes synchronously, so the next requestLinkedFriends already sees the uin from
    // this answer.
    this.app.getApp().getSharedPreferences("relation_" + this.app.getCurrentAccountUin(), 0).edit().putLong("bound_qq", rsp.uint64_qq_uin.get()).commit();
    // The fifth element is the cookie for the next page.
    notifyUI(3, true, new Object[] { Long.valueOf(recordId), Integer.valueOf(0), rsp.rpt_msg_friend_info.get(), rsp.rpt_msg_group_info.get(), rsp.bytes_cookie.get().toByteArray() });
  }

  private void sendAddFriends(long selfUin, ArrayList friends, String reqId, int sourceId, int subSourceId, boolean invite)
  {
    tencent.im.oidb.cmd0xa7d$ReqBody req = new tencent.im.oidb.cmd0xa7d$ReqBody();
    req.uint64_uin.set(selfUin);
    // All friends go in one request, so one answer covers the whole batch.
    req.rpt_msg_add_friend_info.addAll(friends);
    req.uint32_source_id.set(sourceId);
    req.uint32_sub_source_id.set(subSourceId);
    ToServiceMsg msg = makeOidbPkg(CMD_ADD_FRIENDS, 0xa7d, 0, req.toByteArray());
    msg.extraData.putString("reqId", reqId);
    // handleAddFriends reads this flag to choose between event 2 and event 1.
    msg.extraData.putBoolean("invite", invite);
    send(msg);
  }

  /** Asks which linked account the signed-in account is linked to; observers get event 3 (linked uin, 0 for none; key). */
  public void fetchBoundQQ(boolean fromCache, String key)
  {
    ToServiceMsg msg = createToServiceMsg(CMD_GET_BOUND_QQ);
    // The key comes back with the answer as event 5, together with the uin from the response's
    // extraData, which is 0 when absent.
    msg.extraData.putString("key", key);
    send(msg);
  }

  /** Links the signed-in account to the linked account qqUin; observers get event 4 (qqUin). */
  public void bindQQ(long qqUin)
  {
    ToServiceMsg msg = createToServiceMsg(CMD_BIND_QQ);
    msg.extraData.putLong("qq_uin", qqUin);
    send(msg);
  }

  @Override
  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    // An answer missing either message is dropped, and no observer hears of it.
    if ((req == null) || (res == null)) {
      return;
    }
    String cmd = res.getServiceCmd();
    if (CMD_ADD_FRIENDS.equals(cmd)) {
      handleAddFriends(req, res, data);
    } else if (CMD_LINKED_FRIENDS.equals(cmd)) {
      handleLinkedFriends(req, res, data);
    } else if (CMD_GET_BOUND_QQ.equals(cmd)) {
      notifyUI(5, res.isSuccess(), new Object[] { Long.valueOf(res.extraData.getLong("qq_uin")), req.extraData.getString("key") });
    } else if (CMD_BIND_QQ.equals(cmd)) {
      // Event 4 carries the uin taken from the request, not from the answer.
      notifyUI(4, res.isSuccess(), Long.valueOf(req.extraData.getLong("qq_uin")));
    }
  }

  private void handleAddFriends(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    tencent.im.oidb.cmd0xa7d$RspBody rsp = new tencent.im.oidb.cmd0xa7d$RspBody();
    // Both lists are read from rsp whatever the parse result.
    boolean ok = parseOidbPkg(res, data, rsp) == 0;
    ArrayList added = new ArrayList(rsp.rpt_uint64_succ_uins.get());
    ArrayList failed = new ArrayList(rsp.rpt_uint64_fail_uins.get());
    if (QLog.isColorLevel()) {
      QLog.d("RelationRecommendHandler", 2, "handleAddFriends ok=" + ok + " added=" + added + " failed=" + failed);
    }
    if (req.extraData.getBoolean("invite")) {
      notifyUI(2, ok, added);
    } else {
      // Event 1 data order is [failed, added, reqId].
      notifyUI(1, ok, new Object[] { failed, added, req.extraData.getString("reqId") });
    }
  }

  @Override
  protected Class getObserverClass()
  {
    return RelationRecommendObserver.class;
  }

  /** The sign-in ticket of the linked account qqUin on this device (the ticket manager, manager 2), or null when it is not signed in. */
  public static byte[] getLoginSig(QQAppInterface app, long qqUin, boolean a2)
  {
    // Looks the ticket up under the uin written as a decimal string.
    return ((mqq.app.TicketManagerImpl)app.getManager(2)).getQQA2Byte(String.valueOf(qqUin));
  }
}
