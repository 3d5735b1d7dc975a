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
    return list == null ? new ArrayList<DiscussionInfo>() : new ArrayList<DiscussionInfo>(list);
  }

  public void saveDiscussion(DiscussionInfo info)
  {
    this.em.persistOrReplace(info);
  }

  public void onDestroy() {}
}
