/*
 * Reads the friends' story settings from the account's database through one EntityManager. The
 * manager is opened at construction and closed in onDestroy, and lookups use the uin as the entity
 * key.
 */
package com.tencent.biz.qqstory.base;

import com.tencent.biz.qqstory.settings.QQStoryUserInfo;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.persistence.EntityManager;

import mqq.manager.Manager;

/** The account's story settings of its friends (manager 180), kept in its database. */
public class QQStoryManager
  implements Manager
{
  private final EntityManager em;

  public QQStoryManager(QQAppInterface app)
  {
    this.em = app.getEntityManagerFactory().createEntityManager();
  }

  /** The story settings of uin; null when none are kept. */
  public QQStoryUserInfo getUserInfo(String uin)
  {
    // Must be called before onDestroy, which closes the EntityManager this shares.
    return (QQStoryUserInfo)this.em.find(QQStoryUserInfo.class, uin);
  }

  public void onDestroy()
  {
    this.em.close();
  }
}
