package com.tencent.biz.qqstory.model;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.database.MemoryInfoEntry;
import com.tencent.mobileqq.persistence.EntityManager;

/** What is known of users' memories (albums), SuperManager 19, kept in the account's database. */
public class MemoryManager
  implements IManager
{
  private EntityManager em;

  public void onInit()
  {
    this.em = QQStoryContext.getInstance().getEntityManagerFactory().createEntityManager();
  }

  public void onDestroy()
  {
    this.em.close();
  }

  /** The memory info of uid; null when none is kept. */
  public MemoryInfoEntry getMemoryInfo(String uid)
  {
    return (MemoryInfoEntry)this.em.find(MemoryInfoEntry.class, uid);
  }
}
