/*
 * Reads and writes recent-conversation rows through one entity manager. Every method is
 * synchronized on the proxy, so calls from several threads run one at a time. Callers usually
 * fetch a row with findOrCreateRecentUser, change it, then pass it to saveRecentUser.
 */
package com.tencent.mobileqq.app.proxy;

import com.tencent.mobileqq.data.RecentUser;
import com.tencent.mobileqq.persistence.EntityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The account's recent list, kept in its database (RecentUser rows, one per uin and type). */
public class RecentUserProxy
{
  private final EntityManager em;

  public RecentUserProxy(EntityManager em)
  {
    this.em = em;
  }

  /** The recent list; sorted puts the conversation that moved last first. */
  public synchronized List<RecentUser> getRecentList(boolean sorted)
  {
    // A null result becomes an empty list, and the copy lets callers sort or change the list
    // without touching what findAll returned.
    List rows = this.em.findAll(RecentUser.class);
    ArrayList<RecentUser> list = new ArrayList<RecentUser>();
    if (rows != null) {
      list.addAll(rows);
    }
    if (sorted) {
      Collections.sort(list, new Comparator<RecentUser>()
      {
        public int compare(RecentUser a, RecentUser b)
        {
          // A draft counts as activity: a row with last message 100 and draft 300 sorts as 300,
          // ahead of one at 200. Ties return 0, and the stable sort keeps findAll's order for
          // them.
          long ta = Math.max(a.lastmsgtime, a.lastmsgdrafttime);
          long tb = Math.max(b.lastmsgtime, b.lastmsgdrafttime);
          return ta == tb ? 0 : (ta > tb ? -1 : 1);
        }
      });
    }
    return list;
  }

  public synchronized RecentUser findRecentUser(String uin, int type)
  {
    return (RecentUser)this.em.find(RecentUser.class, uin, String.valueOf(type));
  }

  /** The stored row of the conversation, or a new one not yet saved. */
  public synchronized RecentUser findOrCreateRecentUser(String uin, int type)
  {
    RecentUser user = findRecentUser(uin, type);
    return user != null ? user : new RecentUser(uin, type);
  }

  public synchronized void saveRecentUser(RecentUser user)
  {
    // A row that update cannot write is inserted instead, so new and stored rows both go through
    // this one call.
    if (!this.em.update(user)) {
      this.em.persistOrReplace(user);
    }
  }

  public synchronized void deleteRecentUser(RecentUser user)
  {
    // An id of -1 is taken as an object never loaded from the store, so the stored row is looked
    // up by uin and type; nothing is removed when none exists.
    RecentUser stored = user.getId() == -1L ? findRecentUser(user.uin, user.type) : user;
    if (stored != null) {
      this.em.remove(stored);
    }
  }
}
