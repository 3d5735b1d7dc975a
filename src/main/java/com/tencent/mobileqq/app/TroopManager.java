package com.tencent.mobileqq.app;

import com.tencent.mobileqq.data.CommonlyUsedTroop;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.persistence.EntityManager;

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

  public TroopManager()
  {
    this.em = null;
  }

  public TroopManager(QQAppInterface app)
  {
    this.em = app.getEntityManagerFactory().createEntityManager();
  }

  /** The groups the account is in. */
  public ArrayList<TroopInfo> getTroopList()
  {
    List list = this.em == null ? null : this.em.findAll(TroopInfo.class);
    return list == null ? new ArrayList<TroopInfo>() : new ArrayList<TroopInfo>(list);
  }

  public TroopInfo findTroopInfo(String troopUin)
  {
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
    Map<String, Double> points = new HashMap<String, Double>();
    for (oidb_0x899$memberlist m : members) {
      if (m.uint32_contribution.has()) {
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

  public void onDestroy() {}
}
