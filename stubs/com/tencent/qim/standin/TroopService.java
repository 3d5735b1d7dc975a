/*
 * Stands in for the group servers: each group's members (card name, join and last speaking time,
 * privilege, contribution), answered by OidbSvc.0x899_0 (the member list, only to a member of
 * the group), and each group's details (name, flags; owner and member count from its members),
 * answered by OidbSvc.0x88d_0 to members; from its own in-memory state; tests seed it with
 * addMember and setGroupInfo. It also lists an
 * account's groups (friendlist.GetTroopListReqV2, values in extraData) and keeps each account's
 * roaming settings (RoamSetting.set), among them its message mode of each group.
 */
package com.tencent.qim.standin;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.LinkedHashMap;
import java.util.Map;

import tencent.im.oidb.cmd0x88d.oidb_0x88d$ReqBody;
import tencent.im.oidb.cmd0x88d.oidb_0x88d$ReqGroupInfo;
import tencent.im.oidb.cmd0x88d.oidb_0x88d$RspBody;
import tencent.im.oidb.cmd0x88d.oidb_0x88d$RspGroupInfo;
import tencent.im.oidb.cmd0x899.oidb_0x899$ReqBody;
import tencent.im.oidb.cmd0x899.oidb_0x899$RspBody;
import tencent.im.oidb.cmd0x899.oidb_0x899$memberlist;

public class TroopService
{
  /** The result of a member list asked by someone outside the group. */
  public static final int RESULT_NOT_MEMBER = 1;
  public static final int PRIVILEGE_MEMBER = 0;
  public static final int PRIVILEGE_ADMIN = 1;
  public static final int PRIVILEGE_OWNER = 2;
  private static TroopService sService;
  /** Group uin to its members by uin, in the order they were added. */
  private final Map<String, LinkedHashMap<String, oidb_0x899$memberlist>> troops = new LinkedHashMap<String, LinkedHashMap<String, oidb_0x899$memberlist>>();
  /** Group uin to its name and extra flags (bit 0: members may start a discussion). */
  private final Map<String, String> names = new LinkedHashMap<String, String>();
  private final Map<String, Integer> flagExts = new LinkedHashMap<String, Integer>();

  /** Per account: its roaming settings, path to value (message.group.policy.<troop> is a group's message mode). */
  private final Map<String, Map<String, Integer>> roamSettings = new java.util.HashMap<String, Map<String, Integer>>();

  public static synchronized TroopService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    synchronized (TroopService.class)
    {
      sService = this;
    }
    s.registerOidb("OidbSvc.0x899_0", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return memberList(req.getUin(), new oidb_0x899$ReqBody().mergeFrom(body));
      }
    });
    s.registerOidb("OidbSvc.0x88d_0", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return groupInfo(req.getUin(), new oidb_0x88d$ReqBody().mergeFrom(body));
      }
    });
    s.register("friendlist.GetTroopListReqV2", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        return troopList(req);
      }
    });
    s.register("RoamSetting.set", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        return setRoamSetting(req);
      }
    });
  }

  /** A roaming setting of uin, null when never set. */
  public synchronized Integer roamSetting(String uin, String path)
  {
    Map<String, Integer> m = this.roamSettings.get(uin);
    return m == null ? null : m.get(path);
  }

  /** The groups uin is a member of, with their names and uin's message mode (1 when never set). */
  private synchronized FromServiceMsg troopList(ToServiceMsg req)
  {
    java.util.ArrayList<String> uins = new java.util.ArrayList<String>();
    java.util.ArrayList<String> troopNames = new java.util.ArrayList<String>();
    java.util.ArrayList<Integer> modes = new java.util.ArrayList<Integer>();
    for (Map.Entry<String, LinkedHashMap<String, oidb_0x899$memberlist>> e : this.troops.entrySet()) {
      if (e.getValue().containsKey(req.getUin()))
      {
        uins.add(e.getKey());
        troopNames.add(this.names.get(e.getKey()));
        Integer mode = roamSetting(req.getUin(), "message.group.policy." + e.getKey());
        modes.add(mode == null ? Integer.valueOf(1) : mode);
      }
    }
    FromServiceMsg res = Server.ok(req, null);
    res.extraData.putStringArrayList("troop_uins", uins);
    res.extraData.putStringArrayList("troop_names", troopNames);
    res.extraData.putIntegerArrayList("modes", modes);
    return res;
  }

  /** Sets a roaming setting; a group's message mode (1 to 4) only for a member of the group. */
  private synchronized FromServiceMsg setRoamSetting(ToServiceMsg req)
  {
    String path = req.extraData.getString("path");
    int value = req.extraData.getInt("value");
    if (path.startsWith("message.group.policy."))
    {
      LinkedHashMap<String, oidb_0x899$memberlist> members = this.troops.get(path.substring("message.group.policy.".length()));
      if ((members == null) || (!members.containsKey(req.getUin())) || (value < 1) || (value > 4)) {
        return Server.fail(req, RESULT_NOT_MEMBER, "not a member or no such mode");
      }
    }
    Map<String, Integer> m = this.roamSettings.get(req.getUin());
    if (m == null)
    {
      m = new java.util.HashMap<String, Integer>();
      this.roamSettings.put(req.getUin(), m);
    }
    m.put(path, Integer.valueOf(value));
    return Server.ok(req, null);
  }

  /** Adds (or replaces) a member; times are in seconds. */
  public synchronized void addMember(String troopUin, String uin, String card, long joinTime, long lastSpeakTime, int privilege, int contribution)
  {
    LinkedHashMap<String, oidb_0x899$memberlist> members = this.troops.get(troopUin);
    if (members == null)
    {
      members = new LinkedHashMap<String, oidb_0x899$memberlist>();
      this.troops.put(troopUin, members);
    }
    oidb_0x899$memberlist m = new oidb_0x899$memberlist();
    m.uint64_member_uin.set(Long.parseLong(uin));
    m.str_card.set(card);
    m.uint32_join_time.set((int)joinTime);
    m.uint32_last_speak_time.set((int)lastSpeakTime);
    m.uint32_privilege.set(privilege);
    m.uint32_contribution.set(contribution);
    members.put(uin, m);
  }

  private synchronized byte[] memberList(String uin, oidb_0x899$ReqBody req) throws Server.OidbError
  {
    String troopUin = String.valueOf(req.uint64_group_code.get());
    LinkedHashMap<String, oidb_0x899$memberlist> members = this.troops.get(troopUin);
    if ((members == null) || (!members.containsKey(uin))) {
      throw new Server.OidbError(RESULT_NOT_MEMBER, "not a member of " + troopUin);
    }
    oidb_0x899$RspBody rsp = new oidb_0x899$RspBody();
    rsp.uint64_group_code.set(req.uint64_group_code.get());
    for (oidb_0x899$memberlist m : members.values()) {
      rsp.rpt_memberlist.add(m);
    }
    return rsp.toByteArray();
  }

  /** A group's name and extra flags (bit 0: members may start a discussion). */
  public synchronized void setGroupInfo(String troopUin, String name, int flagExt)
  {
    this.names.put(troopUin, name);
    this.flagExts.put(troopUin, Integer.valueOf(flagExt));
  }

  /** The details of each group asked for; a group the asker is not in gets result 1 and none. */
  private synchronized byte[] groupInfo(String uin, oidb_0x88d$ReqBody req)
  {
    oidb_0x88d$RspBody rsp = new oidb_0x88d$RspBody();
    for (oidb_0x88d$ReqGroupInfo asked : req.stzreqgroupinfo.get())
    {
      String troopUin = String.valueOf(asked.uint64_group_code.get());
      LinkedHashMap<String, oidb_0x899$memberlist> members = this.troops.get(troopUin);
      oidb_0x88d$RspGroupInfo info = new oidb_0x88d$RspGroupInfo();
      info.uint64_group_code.set(asked.uint64_group_code.get());
      if ((members == null) || (!members.containsKey(uin)))
      {
        info.uint32_result.set(RESULT_NOT_MEMBER);
        rsp.stzrspgroupinfo.add(info);
        continue;
      }
      info.uint32_result.set(0);
      for (oidb_0x899$memberlist m : members.values()) {
        if (m.uint32_privilege.get() == PRIVILEGE_OWNER) {
          info.stgroupinfo.uint64_group_owner.set(m.uint64_member_uin.get());
        }
      }
      info.stgroupinfo.uint32_group_member_num.set(members.size());
      if (this.names.containsKey(troopUin)) {
        info.stgroupinfo.string_group_name.set(this.names.get(troopUin));
      }
      Integer flags = this.flagExts.get(troopUin);
      info.stgroupinfo.uint32_group_flag_ext.set(flags == null ? 0 : flags.intValue());
      rsp.stzrspgroupinfo.add(info);
    }
    return rsp.toByteArray();
  }
}
