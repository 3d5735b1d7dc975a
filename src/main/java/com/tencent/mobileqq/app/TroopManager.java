/*
 * Keeps two kinds of group data. Contribution points live in memory; saveTroopMembers fills them
 * one group at a time and getMemberContribution reads them. Group rows live in the account's
 * entity store; refreshTroopList fills them and the list and find methods read them. The
 * no-argument constructor leaves the app and the store null: the readers then return empty lists
 * or null, while the save methods and refreshTroopList require the app constructor.
 */
package com.tencent.mobileqq.app;

import com.tencent.mobileqq.data.CommonlyUsedTroop;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.msf.sdk.MsfMsgReceiver;
import com.tencent.mobileqq.msf.sdk.MsfServiceSdk;
import com.tencent.mobileqq.utils.RoamSettingController;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mqq.manager.Manager;

import tencent.im.oidb.cmd0x899.oidb_0x899$memberlist;

/**
 * The account's groups (manager 51): the members' contribution points of the groups whose member
 * lists were fetched (saveTroopMembers); the code and nick lookups find none in this build.
 */
public class TroopManager
  implements Manager
{
  /** Group uin to member uin to contribution points. */
  private final Map<String, Map<String, Double>> contributions = new HashMap<String, Map<String, Double>>();
  /** The account's groups (TroopInfo) and its commonly used ones, in the account's database; null without an account. */
  private final EntityManager em;

  private final QQAppInterface app;
  /**
   * Set only after the server's list has been saved, and never cleared, so a failed refresh leaves
   * it as it was. It is read and written under the manager's lock.
   */
  private boolean troopListLoaded;

  public TroopManager()
  {
    this.app = null;
    this.em = null;
  }

  public TroopManager(QQAppInterface app)
  {
    this.app = app;
    this.em = app.getEntityManagerFactory().createEntityManager();
  }

  /** The groups the account is in (kept in its database; refreshTroopList takes the server's list into it). */
  public ArrayList<TroopInfo> getTroopList()
  {
    List list = this.em == null ? null : this.em.findAll(TroopInfo.class);
    // Copied into a new list, so callers may change it; the result is never null.
    return list == null ? new ArrayList<TroopInfo>() : new ArrayList<TroopInfo>(list);
  }

  public TroopInfo findTroopInfo(String troopUin)
  {
    // Null when there is no store or no uin, so find is never called with a null key.
    return (this.em == null) || (troopUin == null) ? null : (TroopInfo)this.em.find(TroopInfo.class, troopUin);
  }

  public void saveTroopInfo(TroopInfo info)
  {
    this.em.persistOrReplace(info);
  }

  /** The groups marked as commonly used; null when there are none. */
  public List<CommonlyUsedTroop> getCommonlyUsedTroops()
  {
    List list = this.em == null ? null : this.em.findAll(CommonlyUsedTroop.class);
    // An empty table also gives null, so callers test for null rather than for an empty list.
    return (list == null) || (list.isEmpty()) ? null : new ArrayList<CommonlyUsedTroop>(list);
  }

  public void addCommonlyUsedTroop(CommonlyUsedTroop troop)
  {
    this.em.persistOrReplace(troop);
  }

  public String getTroopUinByCode(String code)
  {
    return null;
  }

  public String getTroopCodeByUin(String uin)
  {
    return null;
  }

  public String getTroopNickName(String troopCode, String uin)
  {
    return null;
  }

  /** Keeps what a fetched member list (OidbSvc.0x899_0) tells of each member. */
  public synchronized void saveTroopMembers(String troopUin, List<oidb_0x899$memberlist> members)
  {
    // A fresh map replaces the group's old one, so members missing from this fetch lose their
    // points; members without a contribution field are left out.
    Map<String, Double> points = new HashMap<String, Double>();
    for (oidb_0x899$memberlist m : members) {
      if (m.uint32_contribution.has()) {
        // Keys are the member uin as a decimal string, the same form getMemberContribution is
        // asked with.
        points.put(String.valueOf(m.uint64_member_uin.get()), Double.valueOf(m.uint32_contribution.get()));
      }
    }
    this.contributions.put(troopUin, points);
  }

  /** A member's contribution points, -1000 when not known. */
  public synchronized double getMemberContribution(String troopUin, String uin)
  {
    Map<String, Double> points = this.contributions.get(troopUin);
    Double d = points == null ? null : points.get(uin);
    return d == null ? -1000.0D : d.doubleValue();
  }

  public synchronized boolean isTroopListLoaded()
  {
    return this.troopListLoaded;
  }

  /**
   * Asks the server for the account's groups, each with its message mode (given to
   * RoamSettingController (30)); FriendListObserver then gets TYPE_TROOP_LIST.
   */
  public void refreshTroopList()
  {
    MsfServiceSdk.get().sendMsg(new ToServiceMsg("mobileqq.service", this.app.getCurrentAccountUin(), "friendlist.GetTroopListReqV2"), new MsfMsgReceiver()
    {
      public void onReceive(ToServiceMsg req, FromServiceMsg res)
      {
        if (res.isSuccess())
        {
          ArrayList<String> uins = res.extraData.getStringArrayList("troop_uins");
          ArrayList<String> names = res.extraData.getStringArrayList("troop_names");
          ArrayList<Integer> modes = res.extraData.getIntegerArrayList("modes");
          // The names and modes lists are read by the same index as the uins, so all three must
          // have the same length.
          for (int i = 0; i < uins.size(); i++)
          {
            // An existing row is updated in place and keeps its other fields; only a group not
            // seen before gets a new row.
            TroopInfo info = TroopManager.this.findTroopInfo(uins.get(i));
            if (info == null)
            {
              info = new TroopInfo();
              info.troopuin = uins.get(i);
            }
            info.troopname = names.get(i);
            TroopManager.this.saveTroopInfo(info);
            ((RoamSettingController)TroopManager.this.app.getManager(30)).saveTroopMsgFilter(info.troopuin, modes.get(i).intValue());
          }
          // Taking the manager's lock makes the flag visible to the synchronized read in
          // isTroopListLoaded on another thread.
          synchronized (TroopManager.this)
          {
            TroopManager.this.troopListLoaded = true;
          }
        }
        // Runs on success and on failure, with null data, so observers learn the outcome only from
        // the success flag.
        TroopManager.this.app.notifyUI(FriendListObserver.class, FriendListObserver.TYPE_TROOP_LIST, res.isSuccess(), null);
      }
    });
  }

  public void onDestroy() {}
}
