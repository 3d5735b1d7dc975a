/*
 * Stands in for the app's follow servers (OidbSvc.0x93d_0 follow, 0x93e_0 unfollow, 0x93f_0 the
 * following list, 0x947 recommendations, 0x967 the contact numbers still to follow), answering
 * from its own in-memory state: who follows whom, per uin. A new or lost follower reaches the followed account as the
 * 0x210/0x6f fans push.
 */
package com.tencent.qim.standin;

import com.tencent.mobileqq.app.OnlinePushProcessor;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tencent.im.oidb.cmd0x93d.cmd0x93d$ReqBody;
import tencent.im.oidb.cmd0x93d.cmd0x93d$RspBody;
import tencent.im.oidb.cmd0x93e.cmd0x93e$ReqBody;
import tencent.im.oidb.cmd0x93e.cmd0x93e$RspBody;
import tencent.im.oidb.cmd0x93f.cmd0x93f$CareItem;
import tencent.im.oidb.cmd0x93f.cmd0x93f$ReqBody;
import tencent.im.oidb.cmd0x93f.cmd0x93f$RspBody;
import tencent.im.oidb.cmd0x947.cmd0x947$RecommendRecord;
import tencent.im.oidb.cmd0x947.cmd0x947$RspBody;
import tencent.im.oidb.cmd0x967.cmd0x967$CareInfo;
import tencent.im.oidb.cmd0x967.cmd0x967$ReqBody;
import tencent.im.oidb.cmd0x967.cmd0x967$RspBody;
import tencent.im.s2c.msgtype0x210.submsgtype0x6f.SubMsgType0x6f$QimFriendNotify;

public class FollowService
{
  /** The result of a follow request naming no account that can be followed. */
  public static final int RESULT_NO_ACCOUNT = 1201;
  private static FollowService sService;
  private Server server;
  /** Per follower: followed key (uin, or "m:" + mobile) to care time, oldest first. */
  private final Map<String, LinkedHashMap<String, Long>> follows = new HashMap<String, LinkedHashMap<String, Long>>();
  private final Map<String, List<String>> contacts = new HashMap<String, List<String>>();
  private long lastCareTime;

  /** The service registered on the current Server. */
  public static synchronized FollowService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    this.server = s;
    synchronized (FollowService.class)
    {
      sService = this;
    }
    s.registerOidb("OidbSvc.0x93d_0", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return follow(req.getUin(), new cmd0x93d$ReqBody().mergeFrom(body));
      }
    });
    s.registerOidb("OidbSvc.0x93e_0", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return unfollow(req.getUin(), new cmd0x93e$ReqBody().mergeFrom(body));
      }
    });
    s.registerOidb("OidbSvc.0x93f_0", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return followList(new cmd0x93f$ReqBody().mergeFrom(body));
      }
    });
    s.registerOidb("OidbSvc.0x947", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body)
      {
        return recommend(req.getUin());
      }
    });
    s.registerOidb("OidbSvc.0x967", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        List<String> phones = new ArrayList<String>();
        for (ByteStringMicro m : new cmd0x967$ReqBody().mergeFrom(body).rpt_bytes_mobiles.get()) {
          phones.add(m.toStringUtf8());
        }
        return contactsToFollow(req.getUin(), phones);
      }
    });
  }

  /**
   * 0x967: of the asker's contact numbers, those it does not follow yet, each by its account (the
   * number's bound account, AccountService) or, off the app, by number; the next index is how many
   * numbers were looked at, or 4294967295 (finished) when none is left to follow.
   */
  private synchronized byte[] contactsToFollow(String asker, List<String> phones)
  {
    this.contacts.put(asker, phones);
    cmd0x967$RspBody rsp = new cmd0x967$RspBody();
    for (String phone : phones)
    {
      String uin = AccountService.get().uinOfPhone(null, phone);
      if (asker.equals(uin) || careTime(asker, uin == null ? "m:" + phone : uin) != 0L) {
        continue;
      }
      cmd0x967$CareInfo info = new cmd0x967$CareInfo();
      if (uin != null) {
        info.uint64_uin.set(Long.parseLong(uin));
      } else {
        info.bytes_mobile.set(ByteStringMicro.copyFromUtf8(phone));
      }
      rsp.rpt_msg_care_info.add(info);
    }
    rsp.uint64_next_index.set(rsp.rpt_msg_care_info.isEmpty() ? 4294967295L : phones.size());
    return rsp.toByteArray();
  }

  /** follower follows key (a uin, or "m:" + mobile); false when it is no account or the follower itself. */
  public synchronized boolean follow(String follower, String key)
  {
    if (key.equals(follower) || (!key.startsWith("m:") && !this.server.hasAccount(key))) {
      return false;
    }
    LinkedHashMap<String, Long> map = this.follows.get(follower);
    if (map == null)
    {
      map = new LinkedHashMap<String, Long>();
      this.follows.put(follower, map);
    }
    if (!map.containsKey(key))
    {
      this.lastCareTime = Math.max(System.currentTimeMillis(), this.lastCareTime + 1);
      map.put(key, this.lastCareTime);
      pushFansChanged(key, follower, true);
    }
    return true;
  }

  public synchronized boolean unfollow(String follower, String key)
  {
    LinkedHashMap<String, Long> map = this.follows.get(follower);
    boolean removed = (map != null) && (map.remove(key) != null);
    if (removed) {
      pushFansChanged(key, follower, false);
    }
    return removed;
  }

  /** account's fans changed (fan began or stopped following it): account gets the 0x210/0x6f push, op 1 or 2. */
  private void pushFansChanged(String account, String fan, boolean added)
  {
    if (account.startsWith("m:")) {
      return;
    }
    SubMsgType0x6f$QimFriendNotify notify = new SubMsgType0x6f$QimFriendNotify();
    notify.uint32_op_type.set(added ? 1 : 2);
    notify.rpt_uint64_uins.add(Long.parseLong(fan));
    notify.uint64_fans_unread_count.set(ProfileService.get().unreadFans(account));
    notify.uint64_fans_total_count.set(fansCount(account));
    FromServiceMsg push = new FromServiceMsg(account, OnlinePushProcessor.CMD);
    push.extraData.putInt("msgtype", 0x210);
    push.extraData.putInt("submsgtype", 0x6f);
    push.putWupBuffer(notify.toByteArray());
    this.server.push(push);
  }

  /** Whom follower follows, latest first. */
  public synchronized List<String> following(String follower)
  {
    List<String> out = new ArrayList<String>();
    LinkedHashMap<String, Long> map = this.follows.get(follower);
    if (map != null) {
      out.addAll(map.keySet());
    }
    java.util.Collections.reverse(out);
    return out;
  }

  /** When follower began to follow key, in milliseconds; 0 when it does not. */
  public synchronized long careTime(String follower, String key)
  {
    LinkedHashMap<String, Long> map = this.follows.get(follower);
    Long t = map == null ? null : map.get(key);
    return t == null ? 0L : t.longValue();
  }

  public synchronized int fansCount(String key)
  {
    int n = 0;
    for (LinkedHashMap<String, Long> map : this.follows.values()) {
      if (map.containsKey(key)) {
        n++;
      }
    }
    return n;
  }

  /** The contact numbers follower last sent with 0x967. */
  public synchronized List<String> contacts(String follower)
  {
    List<String> list = this.contacts.get(follower);
    return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
  }

  private byte[] follow(String follower, cmd0x93d$ReqBody req) throws Server.OidbError
  {
    cmd0x93d$RspBody rsp = new cmd0x93d$RspBody();
    for (Long uin : req.rpt_uint64_uins.get()) {
      if (follow(follower, String.valueOf(uin))) {
        rsp.rpt_succ_uins.add(uin);
      }
    }
    for (ByteStringMicro mobile : req.rpt_bytes_mobiles.get()) {
      if (follow(follower, "m:" + mobile.toStringUtf8())) {
        rsp.rpt_succ_mobiles.add(mobile);
      }
    }
    if (rsp.rpt_succ_uins.isEmpty() && rsp.rpt_succ_mobiles.isEmpty()) {
      throw new Server.OidbError(RESULT_NO_ACCOUNT, "no account to follow");
    }
    return rsp.toByteArray();
  }

  private byte[] unfollow(String follower, cmd0x93e$ReqBody req)
  {
    cmd0x93e$RspBody rsp = new cmd0x93e$RspBody();
    for (Long uin : req.rpt_uint64_uins.get()) {
      if (unfollow(follower, String.valueOf(uin))) {
        rsp.rpt_succ_uins.add(uin);
      }
    }
    for (ByteStringMicro mobile : req.rpt_bytes_mobiles.get()) {
      if (unfollow(follower, "m:" + mobile.toStringUtf8())) {
        rsp.rpt_succ_mobiles.add(mobile);
      }
    }
    return rsp.toByteArray();
  }

  /** One page of the list, latest first; the cookie is the offset of the next page, empty at the end. */
  private synchronized byte[] followList(cmd0x93f$ReqBody req)
  {
    String owner = req.uint64_account_type.get() == 3L ? "m:" + req.bytes_req_mobile.get() : String.valueOf(req.uint64_account_type.get() == 2L ? req.uint64_req_vip.get() : req.uint64_req_uin.get());
    List<String> all = following(owner);
    int from = req.bytes_cookies.has() ? Integer.parseInt(req.bytes_cookies.get().toStringUtf8()) : 0;
    int num = req.uint32_req_num.get() > 0 ? req.uint32_req_num.get() : all.size();
    int to = Math.min(all.size(), from + num);
    cmd0x93f$RspBody rsp = new cmd0x93f$RspBody();
    rsp.uint64_account_type.set(req.uint64_account_type.get());
    rsp.uint64_req_uin.set(req.uint64_req_uin.get());
    for (String key : all.subList(Math.min(from, to), to))
    {
      cmd0x93f$CareItem item = new cmd0x93f$CareItem();
      if (key.startsWith("m:"))
      {
        item.uint64_account_type.set(3L);
        item.bytes_mobile.set(key.substring(2));
      }
      else
      {
        item.uint64_account_type.set(1L);
        item.uint64_uin.set(Long.parseLong(key));
        String nick = this.server.getNick(key);
        item.msg_uin_profile.bytes_nick_name.set(ByteStringMicro.copyFromUtf8(nick == null ? "" : nick));
      }
      item.msg_uin_profile.uint64_care_flag.set(1L);
      item.msg_uin_profile.uint64_care_time.set(this.follows.get(owner).get(key));
      item.msg_uin_profile.uint64_total_fans.set(fansCount(key));
      item.msg_uin_profile.uint64_total_care.set(following(key).size());
      rsp.rpt_care_list.add(item);
    }
    if (to < all.size()) {
      rsp.bytes_cookies.set(ByteStringMicro.copyFromUtf8(String.valueOf(to)));
    }
    rsp.uint64_end_flag.set(to < all.size() ? 0L : 1L);
    return rsp.toByteArray();
  }

  /** Accounts the asker does not follow yet, most followed first. */
  private synchronized byte[] recommend(String asker)
  {
    List<String> followed = following(asker);
    List<String> candidates = new ArrayList<String>();
    for (String uin : this.server.accountUins()) {
      if (!uin.equals(asker) && !followed.contains(uin)) {
        candidates.add(uin);
      }
    }
    java.util.Collections.sort(candidates, new java.util.Comparator<String>()
    {
      public int compare(String a, String b)
      {
        int c = fansCount(b) - fansCount(a);
        return c != 0 ? c : a.compareTo(b);
      }
    });
    cmd0x947$RspBody rsp = new cmd0x947$RspBody();
    for (String uin : candidates)
    {
      cmd0x947$RecommendRecord record = new cmd0x947$RecommendRecord();
      record.uint64_uin.set(Long.parseLong(uin));
      record.msg_uin_profile.bytes_nick_name.set(ByteStringMicro.copyFromUtf8(this.server.getNick(uin)));
      rsp.rpt_recommend_list.add(record);
    }
    return rsp.toByteArray();
  }
}
