/*
 * Creates the account's data proxies on first request and hands back the same instance on every
 * later call.
 */
package com.tencent.mobileqq.app.proxy;

import com.tencent.mobileqq.app.QQAppInterface;

/** The account's data proxies over its database. */
public class ProxyManager
{
  private final QQAppInterface app;
  private RecentUserProxy recentUserProxy;

  public ProxyManager(QQAppInterface app)
  {
    this.app = app;
  }

  public synchronized RecentUserProxy getRecentUserProxy()
  {
    // Synchronized, so two threads asking at once still get one proxy and one entity manager.
    if (this.recentUserProxy == null) {
      this.recentUserProxy = new RecentUserProxy(this.app.getEntityManagerFactory().createEntityManager());
    }
    return this.recentUserProxy;
  }
}
