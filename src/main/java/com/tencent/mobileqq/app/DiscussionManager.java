/*
 * One EntityManager, made from the app's factory at construction, serves every read. Each method
 * queries it again with no cache, so results reflect what is stored at the time of the call.
 */
package com.tencent.mobileqq.app;

import com.tencent.mobileqq.data.DiscussionInfo;
import com.tencent.mobileqq.persistence.EntityManager;

import java.util.ArrayList;
import java.util.List;

import mqq.manager.Manager;

/** The account's discussions (manager 52), kept in the account's database. */
public class DiscussionManager
  implements Manager
{
  private final EntityManager em;

  public DiscussionManager(QQAppInterface app)
  {
    this.em = app.getEntityManagerFactory().createEntityManager();
  }

  public ArrayList<DiscussionInfo> getDiscussionList()
  {
    List list = this.em.findAll(DiscussionInfo.class);
    // Always returns a new list, empty when nothing is stored, so callers may change it freely.
    return list == null ? new ArrayList<DiscussionInfo>() : new ArrayList<DiscussionInfo>(list);
  }

  public DiscussionInfo findDiscussionInfo(String uin)
  {
    // Returns null when no stored discussion has that uin.
    return (DiscussionInfo)this.em.find(DiscussionInfo.class, uin);
  }

  /** The number of members the stored discussion has, 0 when it is unknown. */
  public int getMemberCount(String uin)
  {
    DiscussionInfo info = findDiscussionInfo(uin);
    return info == null ? 0 : info.memberNum;
  }

  public void onDestroy() {}
}
