/*
 * Stands in for the app's friend servers (the friendlist.* commands of FriendListHandler):
 * friendships, friend applications, remarks, special focus, nick names and account search,
 * answered from its own in-memory state. Requests and answers carry their values in extraData;
 * the batch friend requests (OidbSvc.0xa7d_0) and the recommended friends (OidbSvc.0xa7c_0) of
 * RelationRecommendHandler are OIDB commands.
 */
package com.tencent.qim.standin;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import com.tencent.mobileqq.pb.ByteStringMicro;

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

public class FriendService
{
  public static final int CODE_NO_ACCOUNT = 2001;
  public static final int CODE_NOT_FRIEND = 2002;
  public static final int CODE_NO_APPLICATION = 2003;
  private static FriendService sService;
  private Server server;
  private final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
  /** Per account: who applied to be its friend, with the verify message. */
  private final Map<String, LinkedHashMap<String, String>> applications = new HashMap<String, LinkedHashMap<String, String>>();
  private final Map<String, String> remarks = new HashMap<String, String>();
  private final Set<String> special = new HashSet<String>();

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
    s.register("friendlist.addFriend", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        String to = req.extraData.getString("uin");
        if (!FriendService.this.server.hasAccount(to) || to.equals(req.getUin())) {
          return Server.fail(req, CODE_NO_ACCOUNT, "no such account");
        }
        return withUin(Server.ok(req, null), to, "added", apply(req.getUin(), to, req.extraData.getString("msg")));
      }
    });
    s.register("friendlist.handleApply", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        String from = req.extraData.getString("uin");
        if (!decide(req.getUin(), from, req.extraData.getBoolean("agree"))) {
          return Server.fail(req, CODE_NO_APPLICATION, "no application");
        }
        return withUin(Server.ok(req, null), from, "agree", req.extraData.getBoolean("agree"));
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
    return false;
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
}
