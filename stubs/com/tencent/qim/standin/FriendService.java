/*
 * Stands in for the app's friend servers (the friendlist.* commands of FriendListHandler):
 * friendships (and each account's friend list), friend applications, remarks, special focus,
 * nick names and account search, answered from its own in-memory state. Requests and answers carry their values in extraData;
 * the batch friend requests (OidbSvc.0xa7d_0) and the recommended friends (OidbSvc.0xa7c_0) of
 * RelationRecommendHandler are OIDB commands, and so are AddFriendsServlet's batch add-back
 * (OidbSvc.0xa7f), its paged list of undecided applications (OidbSvc.0xa7e) and the friends'
 * notify data (OidbSvc.0xac1), whose OIDBSSOPkg goes behind a length prefix that counts itself.
 * It also keeps each account's seat limit, its bound linked account (QQRelation.bind, QQRelation.get_bound) with that
 * account's friends and groups (paged by OidbSvc.0xac0_0) and its invites (OidbSvc.0x9f3_0).
 */
package com.tencent.qim.standin;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import com.tencent.mobileqq.pb.ByteStringMicro;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import tencent.im.oidb.cmd0xa7c$FrdItem;
import tencent.im.oidb.cmd0xa7c$ReqBody;
import tencent.im.oidb.cmd0xa7c$RspBody;
import tencent.im.oidb.cmd0xa7d$OneAddFriendInfo;
import tencent.im.oidb.cmd0xa7e.cmd0xa7e$UndecideInfo;
import tencent.im.oidb.cmd0xa7e.cmd0xa7e$VideoInfo;
import tencent.im.oidb.cmd0xa7f$FriendInfo;
import tencent.im.oidb.cmd0xa7f$ReqFriendInfo;
import tencent.im.oidb.cmd0xac1$FrdInfo;
import tencent.im.oidb.oidb_sso$OIDBSSOPkg;
import tencent.mobileim.structmsg.structmsg$ReqSystemMsgNew;
import tencent.mobileim.structmsg.structmsg$RspSystemMsgNew;
import tencent.mobileim.structmsg.structmsg$StructMsg;

public class FriendService
{
  public static final int CODE_NO_ACCOUNT = 2001;
  public static final int CODE_NOT_FRIEND = 2002;
  public static final int CODE_NO_APPLICATION = 2003;
  public static final int CODE_SEAT_FULL = 2004;
  private static FriendService sService;
  private Server server;
  private final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
  /** Per account: who applied to be its friend, with the verify message. */
  private final Map<String, LinkedHashMap<String, String>> applications = new HashMap<String, LinkedHashMap<String, String>>();
  private final Map<String, String> remarks = new HashMap<String, String>();
  /** When each application (applicant>account) was made, in seconds. */
  private final Map<String, Long> appliedAt = new HashMap<String, Long>();
  private final Set<String> special = new HashSet<String>();
  /** Per account: how many seats (friends and own applications waiting) it has; none set is no limit. */
  private final Map<String, Integer> seatLimits = new HashMap<String, Integer>();
  /** The linked account bound to each account, and back. */
  private final Map<String, Long> boundQQ = new HashMap<String, Long>();
  private final Map<Long, String> qqOwner = new HashMap<Long, String>();
  /** Per linked account: its friends (linked uin, nick, group id) in the order added, and its groups' names. */
  private final Map<Long, ArrayList<Object[]>> qqFriends = new HashMap<Long, ArrayList<Object[]>>();
  private final Map<Long, LinkedHashMap<Long, String>> qqGroups = new HashMap<Long, LinkedHashMap<Long, String>>();
  /** Per account: the linked uins and phone numbers it invited to the app. */
  private final Map<String, ArrayList<String>> invites = new HashMap<String, ArrayList<String>>();
  /** At most this many linked friends a page, whatever the request asks. */
  private int linkedPageLimit = 100;

  /** The service registered on the current Server. */
  public static synchronized FriendService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    this.server = s;
    synchronized (FriendService.class)
    {
      sService = this;
    }
    s.registerOidb("OidbSvc.0xa7d_0", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return addFriends(req.getUin(), new tencent.im.oidb.cmd0xa7d$ReqBody().mergeFrom(body));
      }
    });
    s.registerOidb("OidbSvc.0xa7c_0", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return recommend(req.getUin(), new cmd0xa7c$ReqBody().mergeFrom(body));
      }
    });
    registerPrefixedOidb(s, "OidbSvc.0xa7f", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return addBack(req.getUin(), new tencent.im.oidb.cmd0xa7f$ReqBody().mergeFrom(body));
      }
    });
    registerPrefixedOidb(s, "OidbSvc.0xa7e", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return undecided(req.getUin(), new tencent.im.oidb.cmd0xa7e.cmd0xa7e$ReqBody().mergeFrom(body));
      }
    });
    registerPrefixedOidb(s, "OidbSvc.0xac1", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return friendNotify(new tencent.im.oidb.cmd0xac1$ReqBody().mergeFrom(body));
      }
    });
    s.register("ProfileService.Pb.ReqSystemMsgNew.Friend", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        structmsg$ReqSystemMsgNew ask = new structmsg$ReqSystemMsgNew();
        ask.mergeFrom(req.getWupBuffer());
        return Server.ok(req, systemMsgs(req.getUin(), ask.msg_num.get()).toByteArray());
      }
    });
    s.registerOidb("OidbSvc.0xac0_0", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return linkedFriends(req.getUin(), new tencent.im.oidb.cmd0xac0$ReqBody().mergeFrom(body));
      }
    });
    s.registerOidb("OidbSvc.0x9f3_0", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return invite(req.getUin(), new tencent.im.oidb.cmd0x9f3.cmd0x9f3$ReqBody().mergeFrom(body));
      }
    });
    s.register("QQRelation.get_bound", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        Long qq = FriendService.this.boundQQ.get(req.getUin());
        FromServiceMsg res = Server.ok(req, new byte[0]);
        res.extraData.putLong("qq_uin", qq == null ? 0L : qq.longValue());
        return res;
      }
    });
    s.register("QQRelation.bind", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        long qq = req.extraData.getLong("qq_uin");
        if (qq <= 0L) {
          return Server.fail(req, CODE_NO_ACCOUNT, "no such linked account");
        }
        bindQQ(req.getUin(), qq);
        return Server.ok(req, null);
      }
    });
    s.register("friendlist.addFriend", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        String to = req.extraData.getString("uin");
        if (!FriendService.this.server.hasAccount(to) || to.equals(req.getUin())) {
          return Server.fail(req, CODE_NO_ACCOUNT, "no such account");
        }
        if (seatFull(req.getUin()) && !isFriend(req.getUin(), to)) {
          return Server.fail(req, CODE_SEAT_FULL, "no seat left");
        }
        return withUin(Server.ok(req, null), to, "added", apply(req.getUin(), to, req.extraData.getString("msg")));
      }
    });
    s.register("friendlist.handleApply", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        String from = req.extraData.getString("uin");
        if (req.extraData.getBoolean("agree") && seatFull(req.getUin())) {
          return Server.fail(req, CODE_SEAT_FULL, "no seat left");
        }
        if (!decide(req.getUin(), from, req.extraData.getBoolean("agree"))) {
          return Server.fail(req, CODE_NO_APPLICATION, "no application");
        }
        return withUin(Server.ok(req, null), from, "agree", req.extraData.getBoolean("agree"));
      }
    });
    s.register("friendlist.getAddFriendInfo", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        String to = req.extraData.getString("uin");
        if (!FriendService.this.server.hasAccount(to) || to.equals(req.getUin())) {
          return Server.fail(req, CODE_NO_ACCOUNT, "no such account");
        }
        FromServiceMsg res = withUin(Server.ok(req, null), to, "isFriend", isFriend(req.getUin(), to));
        synchronized (FriendService.this)
        {
          Integer limit = FriendService.this.seatLimits.get(req.getUin());
          res.extraData.putInt("seats_used", seatsUsed(req.getUin()));
          res.extraData.putInt("seat_limit", limit == null ? -1 : limit.intValue());
        }
        return res;
      }
    });
    s.register("friendlist.setRemark", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        String uin = req.extraData.getString("uin");
        if (!isFriend(req.getUin(), uin)) {
          return Server.fail(req, CODE_NOT_FRIEND, "not a friend");
        }
        FriendService.this.remarks.put(req.getUin() + ">" + uin, req.extraData.getString("remark"));
        FromServiceMsg res = withUin(Server.ok(req, null), uin, "ok", true);
        res.extraData.putString("remark", req.extraData.getString("remark"));
        return res;
      }
    });
    s.register("friendlist.setSpecialFocus", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        String uin = req.extraData.getString("uin");
        if (!isFriend(req.getUin(), uin)) {
          return Server.fail(req, CODE_NOT_FRIEND, "not a friend");
        }
        boolean on = req.extraData.getBoolean("on");
        if (on) {
          FriendService.this.special.add(req.getUin() + ">" + uin);
        } else {
          FriendService.this.special.remove(req.getUin() + ">" + uin);
        }
        return withUin(Server.ok(req, null), uin, "on", on);
      }
    });
    s.register("friendlist.getNickNames", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        ArrayList<String> uins = new ArrayList<String>();
        ArrayList<String> nicks = new ArrayList<String>();
        for (String uin : req.extraData.getStringArrayList("uins")) {
          if (FriendService.this.server.hasAccount(uin))
          {
            uins.add(uin);
            nicks.add(FriendService.this.server.getNick(uin));
          }
        }
        return names(Server.ok(req, null), uins, nicks);
      }
    });
    s.register("friendlist.getFriendList", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        return friendList(req);
      }
    });
    s.register("friendlist.getFriendInfo", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        String uin = req.extraData.getString("uin");
        if (!FriendService.this.server.hasAccount(uin)) {
          return Server.fail(req, CODE_NO_ACCOUNT, "no such account");
        }
        String key = req.getUin() + ">" + uin;
        FromServiceMsg res = withUin(Server.ok(req, null), uin, "isFriend", isFriend(req.getUin(), uin));
        res.extraData.putString("nick", FriendService.this.server.getNick(uin));
        res.extraData.putString("remark", FriendService.this.remarks.get(key));
        res.extraData.putBoolean("special", FriendService.this.special.contains(key));
        return res;
      }
    });
    s.register("friendlist.search", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        String keyword = req.extraData.getString("keyword");
        ArrayList<String> uins = new ArrayList<String>();
        ArrayList<String> nicks = new ArrayList<String>();
        for (String uin : FriendService.this.server.accountUins())
        {
          String nick = FriendService.this.server.getNick(uin);
          if ((uin.equals(keyword)) || ((nick != null) && (keyword.length() > 0) && (nick.contains(keyword))))
          {
            uins.add(uin);
            nicks.add(nick);
          }
        }
        FromServiceMsg res = names(Server.ok(req, null), uins, nicks);
        res.extraData.putString("keyword", keyword);
        return res;
      }
    });
  }

  /** The asker's friends in uin order, each with its nick, the asker's remark and special focus. */
  private synchronized FromServiceMsg friendList(ToServiceMsg req)
  {
    Set<String> mine = this.friends.get(req.getUin());
    ArrayList<String> uins = new ArrayList<String>(mine == null ? new HashSet<String>() : new java.util.TreeSet<String>(mine));
    ArrayList<String> nicks = new ArrayList<String>();
    ArrayList<String> remarks = new ArrayList<String>();
    boolean[] special = new boolean[uins.size()];
    for (int i = 0; i < uins.size(); i++)
    {
      nicks.add(this.server.getNick(uins.get(i)));
      remarks.add(this.remarks.get(req.getUin() + ">" + uins.get(i)));
      special[i] = this.special.contains(req.getUin() + ">" + uins.get(i));
    }
    FromServiceMsg res = names(Server.ok(req, null), uins, nicks);
    res.extraData.putStringArrayList("remarks", remarks);
    res.extraData.putBooleanArray("special", special);
    return res;
  }

  private static FromServiceMsg withUin(FromServiceMsg res, String uin, String flag, boolean value)
  {
    res.extraData.putString("uin", uin);
    res.extraData.putBoolean(flag, value);
    return res;
  }

  private static FromServiceMsg names(FromServiceMsg res, ArrayList<String> uins, ArrayList<String> nicks)
  {
    res.extraData.putStringArrayList("uins", uins);
    res.extraData.putStringArrayList("nicks", nicks);
    return res;
  }

  public synchronized boolean isFriend(String a, String b)
  {
    Set<String> set = this.friends.get(a);
    return (set != null) && (set.contains(b));
  }

  /** a and b become friends of each other. */
  public synchronized void makeFriends(String a, String b)
  {
    for (String[] p : new String[][] { { a, b }, { b, a } })
    {
      Set<String> set = this.friends.get(p[0]);
      if (set == null)
      {
        set = new HashSet<String>();
        this.friends.put(p[0], set);
      }
      set.add(p[1]);
    }
  }

  /** from asks to to be its friend; true when they are friends now (already, or to had asked too). */
  public synchronized boolean apply(String from, String to, String msg)
  {
    if (isFriend(from, to)) {
      return true;
    }
    LinkedHashMap<String, String> mine = this.applications.get(from);
    if ((mine != null) && (mine.remove(to) != null))
    {
      makeFriends(from, to);
      return true;
    }
    LinkedHashMap<String, String> theirs = this.applications.get(to);
    if (theirs == null)
    {
      theirs = new LinkedHashMap<String, String>();
      this.applications.put(to, theirs);
    }
    theirs.put(from, msg == null ? "" : msg);
    this.appliedAt.put(from + ">" + to, Long.valueOf(System.currentTimeMillis() / 1000L));
    return false;
  }

  /** The linked account qqUin is bound to the account uin. */
  public synchronized void bindQQ(String uin, long qqUin)
  {
    this.boundQQ.put(uin, Long.valueOf(qqUin));
    this.qqOwner.put(Long.valueOf(qqUin), uin);
  }

  /** The account the linked account qqUin is bound to, null for none. */
  public synchronized String accountOfQQ(long qqUin)
  {
    return this.qqOwner.get(Long.valueOf(qqUin));
  }

  /** The linked account bound to the account uin, null for none. */
  public synchronized Long boundQQOf(String uin)
  {
    return this.boundQQ.get(uin);
  }

  /** The linked uins of the friends of the linked account qqUin. */
  public synchronized ArrayList<Long> qqFriendsOf(long qqUin)
  {
    ArrayList<Long> out = new ArrayList<Long>();
    ArrayList<Object[]> list = this.qqFriends.get(Long.valueOf(qqUin));
    if (list != null) {
      for (Object[] f : list) {
        out.add((Long)f[0]);
      }
    }
    return out;
  }

  /** friendQQ, named nick, is a friend of the linked account qqUin, in its group groupId named groupName. */
  public synchronized void addQQFriend(long qqUin, long friendQQ, String nick, long groupId, String groupName)
  {
    ArrayList<Object[]> list = this.qqFriends.get(Long.valueOf(qqUin));
    if (list == null)
    {
      list = new ArrayList<Object[]>();
      this.qqFriends.put(Long.valueOf(qqUin), list);
      this.qqGroups.put(Long.valueOf(qqUin), new LinkedHashMap<Long, String>());
    }
    list.add(new Object[] { Long.valueOf(friendQQ), nick, Long.valueOf(groupId) });
    this.qqGroups.get(Long.valueOf(qqUin)).put(Long.valueOf(groupId), groupName);
  }

  public synchronized void setLinkedPageLimit(int limit)
  {
    this.linkedPageLimit = limit;
  }

  /**
   * 0xac0: a page of the friends of the linked account bound to asker (the groups with the first page),
   * each with its app account and status there: 1 friends, 2 asker's application waits, 0 neither.
   * No linked account bound is result 3; a ticket of another linked account is result 2.
   */
  private synchronized byte[] linkedFriends(String asker, tencent.im.oidb.cmd0xac0$ReqBody req) throws Server.OidbError
  {
    Long qq = this.boundQQ.get(asker);
    if (qq == null) {
      throw new Server.OidbError(3, "no linked account bound");
    }
    if (req.uint64_qq_uin.has() && (req.uint64_qq_uin.get() != qq.longValue())) {
      throw new Server.OidbError(2, "login sig of another linked account");
    }
    ArrayList<Object[]> all = this.qqFriends.get(qq);
    if (all == null) {
      all = new ArrayList<Object[]>();
    }
    int from = req.bytes_cookie.has() && req.bytes_cookie.get().size() > 0 ? Integer.parseInt(req.bytes_cookie.get().toStringUtf8()) : 0;
    int to = Math.min(all.size(), from + Math.min(this.linkedPageLimit, Math.max(1, req.uint32_req_num.get())));
    tencent.im.oidb.cmd0xac0$RspBody rsp = new tencent.im.oidb.cmd0xac0$RspBody();
    rsp.uint64_qq_uin.set(qq.longValue());
    if ((from == 0) && (this.qqGroups.get(qq) != null)) {
      for (Map.Entry<Long, String> g : this.qqGroups.get(qq).entrySet())
      {
        tencent.im.oidb.cmd0xac0$GroupInfo group = new tencent.im.oidb.cmd0xac0$GroupInfo();
        group.uint64_group_id.set(g.getKey().longValue());
        group.bytes_group_name.set(ByteStringMicro.copyFromUtf8(g.getValue()));
        rsp.rpt_msg_group_info.add(group);
      }
    }
    for (Object[] f : all.subList(Math.min(from, to), to))
    {
      tencent.im.oidb.cmd0xac0$FriendInfo info = new tencent.im.oidb.cmd0xac0$FriendInfo();
      info.uint64_uin.set(((Long)f[0]).longValue());
      info.bytes_nick_name.set(ByteStringMicro.copyFromUtf8((String)f[1]));
      info.uint64_group_id.set(((Long)f[2]).longValue());
      String app = this.qqOwner.get(f[0]);
      if (app != null)
      {
        info.uint64_qim.set(Long.parseLong(app));
        info.bytes_dov_nick.set(ByteStringMicro.copyFromUtf8(String.valueOf(this.server.getNick(app))));
        info.uint64_status_flag.set(isFriend(asker, app) ? 1L : applicants(app).contains(asker) ? 2L : 0L);
      }
      rsp.rpt_msg_friend_info.add(info);
    }
    if (to < all.size()) {
      rsp.bytes_cookie.set(ByteStringMicro.copyFromUtf8(String.valueOf(to)));
    }
    return rsp.toByteArray();
  }

  /** 0x9f3: asker invites each linked uin (or phone number); an item with neither fails with 2001. */
  private synchronized byte[] invite(String asker, tencent.im.oidb.cmd0x9f3.cmd0x9f3$ReqBody req)
  {
    tencent.im.oidb.cmd0x9f3.cmd0x9f3$RspBody rsp = new tencent.im.oidb.cmd0x9f3.cmd0x9f3$RspBody();
    ArrayList<String> mine = this.invites.get(asker);
    if (mine == null)
    {
      mine = new ArrayList<String>();
      this.invites.put(asker, mine);
    }
    for (tencent.im.oidb.cmd0x9f3.cmd0x9f3$InviteItem item : req.rpt_msg_invite_item.get())
    {
      String mobile = item.bytes_mobile.get().toStringUtf8();
      if (item.uint64_invite_uin.get() != 0L)
      {
        mine.add(String.valueOf(item.uint64_invite_uin.get()));
        rsp.rpt_uint64_succ_uins.add(item.uint64_invite_uin.get());
      }
      else if (mobile.length() > 0)
      {
        mine.add(mobile);
      }
      else
      {
        tencent.im.oidb.cmd0x9f3.cmd0x9f3$InviteFail fail = new tencent.im.oidb.cmd0x9f3.cmd0x9f3$InviteFail();
        fail.uint64_code.set(CODE_NO_ACCOUNT);
        fail.bytes_msg.set(ByteStringMicro.copyFromUtf8("nobody to invite"));
        rsp.rpt_msg_invite_fail.add(fail);
      }
    }
    return rsp.toByteArray();
  }

  /** The linked uins and phone numbers uin invited, in order. */
  public synchronized ArrayList<String> invitesOf(String uin)
  {
    ArrayList<String> mine = this.invites.get(uin);
    return mine == null ? new ArrayList<String>() : new ArrayList<String>(mine);
  }

  /** uin may have at most limit friends and own applications waiting. */
  public synchronized void setSeatLimit(String uin, int limit)
  {
    this.seatLimits.put(uin, Integer.valueOf(limit));
  }

  /** uin's friends and the applications uin sent that wait for an answer. */
  public synchronized int seatsUsed(String uin)
  {
    Set<String> mine = this.friends.get(uin);
    int used = mine == null ? 0 : mine.size();
    for (LinkedHashMap<String, String> map : this.applications.values()) {
      if (map.containsKey(uin)) {
        used++;
      }
    }
    return used;
  }

  private synchronized boolean seatFull(String uin)
  {
    Integer limit = this.seatLimits.get(uin);
    return (limit != null) && (seatsUsed(uin) >= limit.intValue());
  }

  /** The verify message from sent with its application to uin, or null when there is none. */
  public synchronized String applicationMessage(String uin, String from)
  {
    LinkedHashMap<String, String> map = this.applications.get(uin);
    return map == null ? null : map.get(from);
  }

  /** Who has applied to uin and waits for an answer. */
  public synchronized ArrayList<String> applicants(String uin)
  {
    LinkedHashMap<String, String> map = this.applications.get(uin);
    return map == null ? new ArrayList<String>() : new ArrayList<String>(map.keySet());
  }

  /** uin answers the application of from; false when there is none. */
  public synchronized boolean decide(String uin, String from, boolean agree)
  {
    LinkedHashMap<String, String> map = this.applications.get(uin);
    if ((map == null) || (map.remove(from) == null)) {
      return false;
    }
    if (agree) {
      makeFriends(uin, from);
    }
    return true;
  }
  /** The friend applications that wait for uin's answer, newest first, at most num (0: all). */
  private synchronized structmsg$RspSystemMsgNew systemMsgs(String uin, int num)
  {
    structmsg$RspSystemMsgNew rsp = new structmsg$RspSystemMsgNew();
    LinkedHashMap<String, String> map = this.applications.get(uin);
    if (map == null) {
      return rsp;
    }
    ArrayList<String> froms = new ArrayList<String>(map.keySet());
    for (int i = froms.size() - 1; (i >= 0) && ((num <= 0) || (rsp.friendmsgs.size() < num)); i--)
    {
      String from = froms.get(i);
      Long time = this.appliedAt.get(from + ">" + uin);
      structmsg$StructMsg one = new structmsg$StructMsg();
      one.req_uin.set(Long.parseLong(from));
      one.msg_time.set(time == null ? 0L : time.longValue());
      one.msg_seq.set(i + 1);
      String nick = this.server.getNick(from);
      one.msg.req_uin_nick.set(nick == null ? "" : nick);
      one.msg.msg_additional.set(map.get(from));
      rsp.friendmsgs.add(one);
    }
    return rsp;
  }

  /** 0xa7d: a friend request from asker to each uin; the uins that are no account (or the asker) fail. */
  private synchronized byte[] addFriends(String asker, tencent.im.oidb.cmd0xa7d$ReqBody req)
  {
    tencent.im.oidb.cmd0xa7d$RspBody rsp = new tencent.im.oidb.cmd0xa7d$RspBody();
    for (cmd0xa7d$OneAddFriendInfo info : req.rpt_msg_add_friend_info.get())
    {
      String to = String.valueOf(info.uint64_uin.get());
      if (this.server.hasAccount(to) && !to.equals(asker))
      {
        apply(asker, to, "");
        rsp.rpt_uint64_succ_uins.add(info.uint64_uin.get());
      }
      else
      {
        rsp.rpt_uint64_fail_uins.add(info.uint64_uin.get());
      }
    }
    return rsp.toByteArray();
  }

  /** 0xa7c: up to req_num accounts that are neither the asker nor its friends nor asked by it yet, in the order they were added. */
  private synchronized byte[] recommend(String asker, cmd0xa7c$ReqBody req)
  {
    cmd0xa7c$RspBody rsp = new cmd0xa7c$RspBody();
    int max = req.uint32_req_num.get() > 0 ? req.uint32_req_num.get() : Integer.MAX_VALUE;
    for (String uin : this.server.accountUins())
    {
      if (rsp.rpt_msg_frd_item.size() >= max) {
        break;
      }
      if (uin.equals(asker) || isFriend(asker, uin) || applicants(uin).contains(asker)) {
        continue;
      }
      cmd0xa7c$FrdItem item = new cmd0xa7c$FrdItem();
      item.uint64_uin.set(Long.parseLong(uin));
      item.bytes_nick.set(ByteStringMicro.copyFromUtf8(this.server.getNick(uin)));
      rsp.rpt_msg_frd_item.add(item);
    }
    return rsp.toByteArray();
  }

  /** An OIDB command whose OIDBSSOPkg, both ways, follows a 4-byte length that counts itself. */
  private static void registerPrefixedOidb(Server s, String serviceCmd, final Server.OidbCommand c)
  {
    s.register(serviceCmd, new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        ByteBuffer in = ByteBuffer.wrap(req.getWupBuffer());
        byte[] pkgBytes = new byte[in.getInt() - 4];
        in.get(pkgBytes);
        oidb_sso$OIDBSSOPkg pkg = new oidb_sso$OIDBSSOPkg();
        pkg.mergeFrom(pkgBytes);
        oidb_sso$OIDBSSOPkg out = new oidb_sso$OIDBSSOPkg();
        out.uint32_command.set(pkg.uint32_command.get());
        out.uint32_service_type.set(pkg.uint32_service_type.get());
        try
        {
          out.bytes_bodybuffer.set(ByteStringMicro.copyFrom(c.answer(req, pkg.bytes_bodybuffer.get().toByteArray())));
        }
        catch (Server.OidbError e)
        {
          out.uint32_result.set(e.result);
          out.str_error_msg.set(e.getMessage());
        }
        byte[] outBytes = out.toByteArray();
        return Server.ok(req, ByteBuffer.allocate(outBytes.length + 4).putInt(outBytes.length + 4).put(outBytes).array());
      }
    });
  }

  /**
   * 0xa7f: asker adds back each uin, into its group with its remark: an applicant becomes a friend,
   * anyone else gets asker's application; a uin that is no account (or the asker) fails with 2001.
   */
  private synchronized byte[] addBack(String asker, tencent.im.oidb.cmd0xa7f$ReqBody req)
  {
    tencent.im.oidb.cmd0xa7f$RspBody rsp = new tencent.im.oidb.cmd0xa7f$RspBody();
    for (cmd0xa7f$ReqFriendInfo info : req.rpt_frd_info.get())
    {
      String to = String.valueOf(info.uint64_uin.get());
      cmd0xa7f$FriendInfo one = new cmd0xa7f$FriendInfo();
      one.uint64_uin.set(info.uint64_uin.get());
      if (this.server.hasAccount(to) && !to.equals(asker))
      {
        apply(asker, to, "");
        if (info.bytes_remark_name.has()) {
          this.remarks.put(asker + ">" + to, info.bytes_remark_name.get().toStringUtf8());
        }
      }
      else
      {
        one.uint64_error_code.set(CODE_NO_ACCOUNT);
        one.bytes_error_msg.set(ByteStringMicro.copyFromUtf8("no such account"));
      }
      rsp.rpt_frd_info.add(one);
    }
    return rsp.toByteArray();
  }

  /** 0xa7e: the applications to asker, req_num from the offset the cookie holds; the cookie of the next page, empty at the end. */
  private synchronized byte[] undecided(String asker, tencent.im.oidb.cmd0xa7e.cmd0xa7e$ReqBody req)
  {
    ArrayList<String> all = applicants(asker);
    int from = req.bytes_cookies.has() ? Integer.parseInt(req.bytes_cookies.get().toStringUtf8()) : 0;
    int to = Math.min(all.size(), from + Math.max(1, req.uint32_req_num.get()));
    tencent.im.oidb.cmd0xa7e.cmd0xa7e$RspBody rsp = new tencent.im.oidb.cmd0xa7e.cmd0xa7e$RspBody();
    for (String uin : all.subList(Math.min(from, to), to))
    {
      cmd0xa7e$UndecideInfo info = new cmd0xa7e$UndecideInfo();
      info.uint64_uin.set(Long.parseLong(uin));
      info.bytes_nick.set(ByteStringMicro.copyFromUtf8(String.valueOf(this.server.getNick(uin))));
      String remark = this.remarks.get(asker + ">" + uin);
      if (remark != null) {
        info.bytes_remark.set(ByteStringMicro.copyFromUtf8(remark));
      }
      info.bytes_comm_wording.set(ByteStringMicro.copyFromUtf8(this.applications.get(asker).get(uin)));
      for (String vid : StoryService.get().videosOf(uin))
      {
        cmd0xa7e$VideoInfo v = new cmd0xa7e$VideoInfo();
        v.bytes_vid.set(ByteStringMicro.copyFromUtf8(vid));
        v.bytes_cover_url.set(ByteStringMicro.copyFromUtf8(String.valueOf(StoryService.get().coverOf(vid))));
        info.rpt_msg_video_info.add(v);
      }
      rsp.rpt_msg_undecide.add(info);
    }
    if (to < all.size()) {
      rsp.bytes_cookies.set(ByteStringMicro.copyFromUtf8(String.valueOf(to)));
    }
    return rsp.toByteArray();
  }

  /** 0xac1: the friends of the requested uin with their nicks and story videos; no such account gives result 2001. */
  private synchronized byte[] friendNotify(tencent.im.oidb.cmd0xac1$ReqBody req) throws Server.OidbError
  {
    String uin = String.valueOf(req.uint64_uin.get());
    if (!this.server.hasAccount(uin)) {
      throw new Server.OidbError(CODE_NO_ACCOUNT, "no such account");
    }
    tencent.im.oidb.cmd0xac1$RspBody rsp = new tencent.im.oidb.cmd0xac1$RspBody();
    Set<String> mine = this.friends.get(uin);
    for (String friend : mine == null ? new HashSet<String>() : new java.util.TreeSet<String>(mine))
    {
      cmd0xac1$FrdInfo info = new cmd0xac1$FrdInfo();
      info.uint64_frd_uin.set(Long.parseLong(friend));
      info.bytes_nick.set(ByteStringMicro.copyFromUtf8(String.valueOf(this.server.getNick(friend))));
      for (String vid : StoryService.get().videosOf(friend))
      {
        tencent.im.oidb.cmd0xac1$VideoInfo v = new tencent.im.oidb.cmd0xac1$VideoInfo();
        v.bytes_vid.set(ByteStringMicro.copyFromUtf8(vid));
        v.bytes_video_cover_url.set(ByteStringMicro.copyFromUtf8(String.valueOf(StoryService.get().coverOf(vid))));
        info.rpt_msg_video_info.add(v);
      }
      rsp.rpt_frd_info.add(info);
    }
    return rsp.toByteArray();
  }
}
